/*
 * Fills the three injected controllers of a SettingsFragment, looking each one up in the scope by
 * class with empty qualifiers, and then runs the BaseFragment injector on the same object.
 */
package ca.zenvazo.iheartradio.settings.profile;

import ca.zenvazo.iheartradio.BaseFragment;
import ca.zenvazo.iheartradio.controller.AccountController;
import ca.zenvazo.iheartradio.controller.AnalyticsController;
import ca.zenvazo.iheartradio.controller.SettingsController;

import com.dralanor.itch.core.ItchInjector;
import com.dralanor.itch.core.ItchScope;
import com.dralanor.itch.core.qualifier.ItchQualifierValues;

public final class SettingsFragment_ItchInjector extends ItchInjector<SettingsFragment> {
    public SettingsFragment_ItchInjector(ItchScope itchScope) {
        super(itchScope);
    }

    @Override
    public void inject(SettingsFragment object) {
        object.settingsController = itchScope.get(SettingsController.class, ItchQualifierValues.empty());
        object.accountController = itchScope.get(AccountController.class, ItchQualifierValues.empty());
        object.analyticsController = itchScope.get(AnalyticsController.class, ItchQualifierValues.empty());
        // Runs after the subclass fields are set, so inherited dependencies are filled by the
        // BaseFragment injector rather than repeated here.
        itchScope.getInjector(BaseFragment.class).inject(object);
    }
}
