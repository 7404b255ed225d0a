/*
 * Builds a new LocalControllerImpl per request, giving it a provider for the HTTP service and the
 * scope's localized string source.
 */
package ca.zenvazo.iheartradio.controller.impl;

import ca.zenvazo.iheartradio.service.http.IHeartHttpService;

import com.dralanor.circumflex.LocalizedStringSource;
import com.dralanor.itch.core.provider.ItchNewInstanceProvider;
import com.dralanor.itch.core.qualifier.ItchQualifierValues;

public final class LocalControllerImpl_ItchProvider
        extends ItchNewInstanceProvider<LocalControllerImpl>
{
    @Override
    public LocalControllerImpl get() {
        // getProvider passes a provider instead of a resolved service, so the controller resolves
        // the HTTP service when each fetch starts.
        return new LocalControllerImpl(
            scope.getProvider(IHeartHttpService.class),
            scope.get(LocalizedStringSource.class, ItchQualifierValues.empty())
        );
    }
}
