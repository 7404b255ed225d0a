/*
 * Fills HomeActivity's injected field. analyticsController comes from the scope with empty
 * qualifiers, and then the BasePlayerActivity injector runs on the same object so the inherited
 * injected fields are filled too.
 */
package ca.zenvazo.iheartradio.home;

import ca.zenvazo.iheartradio.controller.AnalyticsController;
import ca.zenvazo.iheartradio.player.BasePlayerActivity;

import com.dralanor.itch.core.ItchInjector;
import com.dralanor.itch.core.ItchScope;
import com.dralanor.itch.core.qualifier.ItchQualifierValues;

public final class HomeActivity_ItchInjector extends ItchInjector<HomeActivity> {
    public HomeActivity_ItchInjector(final ItchScope itchScope) {
        super(itchScope);
    }

    @Override
    public void inject(final HomeActivity object) {
        object.analyticsController = itchScope.get(AnalyticsController.class, ItchQualifierValues.empty());
        itchScope.getInjector(BasePlayerActivity.class).inject(object);
    }
}
