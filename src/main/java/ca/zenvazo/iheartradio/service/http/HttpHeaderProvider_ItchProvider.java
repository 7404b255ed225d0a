/*
 * Creates a new HttpHeaderProvider on every get, using the Environment that the inherited scope
 * returns with empty qualifiers.
 */
package ca.zenvazo.iheartradio.service.http;

import ca.zenvazo.iheartradio.environment.Environment;

import com.dralanor.itch.core.provider.ItchNewInstanceProvider;
import com.dralanor.itch.core.qualifier.ItchQualifierValues;

public final
class HttpHeaderProvider_ItchProvider extends ItchNewInstanceProvider<HttpHeaderProvider> {
    @Override
    public HttpHeaderProvider get() {
        return new HttpHeaderProvider(scope.get(Environment.class, ItchQualifierValues.empty()));
    }
}
