/*
 * Injects a SettingsActivity by looking up the AnalyticsController bound with empty qualifiers in
 * the scope and storing it in the activity's field.
 */
package ca.zenvazo.iheartradio.settings.profile;

import ca.zenvazo.iheartradio.BaseActivity;
import ca.zenvazo.iheartradio.controller.AnalyticsController;

import com.dralanor.itch.core.ItchInjector;
import com.dralanor.itch.core.ItchScope;
import com.dralanor.itch.core.qualifier.ItchQualifierValues;

public final class SettingsActivity_ItchInjector extends ItchInjector<SettingsActivity> {
    public SettingsActivity_ItchInjector(ItchScope itchScope) {
        super(itchScope);
    }

    @Override
    public void inject(SettingsActivity object) {
        object.analyticsController = itchScope.get(AnalyticsController.class, ItchQualifierValues.empty());
        // Hands the same object to the BaseActivity injector afterwards, so fields declared in the
        // superclass are filled as well.
        itchScope.getInjector(BaseActivity.class).inject(object);
    }
}
