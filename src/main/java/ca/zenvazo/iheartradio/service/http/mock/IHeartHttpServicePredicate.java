/*
 * Itch predicate that the mock qualifier uses to accept or reject a candidate provider.
 */
package ca.zenvazo.iheartradio.service.http.mock;

import ca.zenvazo.iheartradio.service.http.IHeartHttpService;

import com.dralanor.itch.core.ItchProviderHolder;
import com.dralanor.itch.core.ItchProviderPredicate;
import com.dralanor.itch.core.ItchScope;
import com.dralanor.itch.core.provider.ItchSingletonProvider;
import com.dralanor.itch.core.qualifier.ItchQualifierValues;

public class IHeartHttpServicePredicate implements ItchProviderPredicate {

    @Override
    public boolean test(ItchScope itchScope, ItchProviderHolder itchProviderHolder, ItchQualifierValues itchQualifierValues) {
        // Returns false only for a singleton provider whose instance is an IHeartHttpService.
        // Because of short-circuiting, get() is called only on singleton providers.
        return !(itchProviderHolder.getItchProvider() instanceof ItchSingletonProvider) ||
                !(itchProviderHolder.getItchProvider().get() instanceof IHeartHttpService);
    }
}
