/*
 * Fills a Gigya's injected field: inject looks up AccountController in the given scope with empty
 * qualifier values and assigns it to accountController.
 */
package ca.zenvazo.iheartradio;

import ca.zenvazo.iheartradio.controller.AccountController;

import com.dralanor.itch.core.ItchInjector;
import com.dralanor.itch.core.ItchScope;
import com.dralanor.itch.core.qualifier.ItchQualifierValues;

public final class Gigya_ItchInjector extends ItchInjector<Gigya> {
    public Gigya_ItchInjector(ItchScope itchScope) {
        super(itchScope);
    }

    @Override
    public void inject(Gigya object) {
        object.accountController = itchScope.get(AccountController.class, ItchQualifierValues.empty());
    }
}
