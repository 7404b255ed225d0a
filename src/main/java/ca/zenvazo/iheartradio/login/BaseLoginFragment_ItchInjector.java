/*
 * Fills the login fragment's accountController and keyValueStorage from the scope, each looked up
 * by type with an empty qualifier. It then passes the same object to the BaseFragment injector so
 * that fields inherited from that class are set too.
 */
package ca.zenvazo.iheartradio.login;

import ca.zenvazo.iheartradio.BaseFragment;
import ca.zenvazo.iheartradio.controller.AccountController;

import com.dralanor.itch.core.ItchInjector;
import com.dralanor.itch.core.ItchScope;
import com.dralanor.itch.core.qualifier.ItchQualifierValues;
import com.dralanor.scratch.core.storage.SCRATCHKeyValueStorage;

public final class BaseLoginFragment_ItchInjector extends ItchInjector<BaseLoginFragment> {
    public BaseLoginFragment_ItchInjector(ItchScope itchScope) {
        super(itchScope);
    }

    @Override
    public void inject(BaseLoginFragment object) {
        object.accountController = itchScope.get(AccountController.class, ItchQualifierValues.empty());
        object.keyValueStorage = itchScope.get(SCRATCHKeyValueStorage.class, ItchQualifierValues.empty());
        itchScope.getInjector(BaseFragment.class).inject(object);
    }
}
