/*
 * Populates a UserProfileFragment with its seven dependencies, each fetched from the scope by
 * class with empty qualifiers, and then passes the fragment to the BaseFragment injector so
 * inherited fields are filled too.
 */
package ca.zenvazo.iheartradio.settings.profile;

import ca.zenvazo.iheartradio.BaseFragment;
import ca.zenvazo.iheartradio.controller.AccountController;
import ca.zenvazo.iheartradio.controller.AnalyticsController;
import ca.zenvazo.iheartradio.controller.PlayerController;
import ca.zenvazo.iheartradio.environment.Environment;
import ca.zenvazo.iheartradio.service.UserProfileService;

import com.dralanor.itch.core.ItchInjector;
import com.dralanor.itch.core.ItchScope;
import com.dralanor.itch.core.qualifier.ItchQualifierValues;
import com.dralanor.scratch.core.connectivity.SCRATCHConnectivityService;
import com.dralanor.scratch.core.storage.SCRATCHKeyValueStorage;

public final class UserProfileFragment_ItchInjector extends ItchInjector<UserProfileFragment> {
    public UserProfileFragment_ItchInjector(ItchScope itchScope) {
        super(itchScope);
    }

    @Override
    public void inject(UserProfileFragment object) {
        object.environment = itchScope.get(Environment.class, ItchQualifierValues.empty());
        object.accountController = itchScope.get(AccountController.class, ItchQualifierValues.empty());
        object.playerController = itchScope.get(PlayerController.class, ItchQualifierValues.empty());
        // The field name differs from the type: the UserProfileService binding is stored in
        // androidUserProfileService.
        object.androidUserProfileService = itchScope.get(UserProfileService.class, ItchQualifierValues.empty());
        // The connectivity service and, below, the key-value storage are library types, looked up
        // from the same scope and with the same empty qualifiers as the app's own controllers.
        object.connectivityService = itchScope.get(SCRATCHConnectivityService.class, ItchQualifierValues.empty());
        object.analyticsController = itchScope.get(AnalyticsController.class, ItchQualifierValues.empty());
        object.keyValueStorage = itchScope.get(SCRATCHKeyValueStorage.class, ItchQualifierValues.empty());
        // As in SettingsFragment_ItchInjector, the BaseFragment injector runs only after all seven
        // subclass fields have been set.
        itchScope.getInjector(BaseFragment.class).inject(object);
    }
}
