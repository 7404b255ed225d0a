/*
 * Sets HomePageChangeListener's analyticsController from the scope using empty qualifiers; unlike
 * HomeActivity's injector it calls no superclass injector, because the listener extends no
 * injectable class.
 */
package ca.zenvazo.iheartradio.home;

import ca.zenvazo.iheartradio.controller.AnalyticsController;

import com.dralanor.itch.core.ItchInjector;
import com.dralanor.itch.core.ItchScope;
import com.dralanor.itch.core.qualifier.ItchQualifierValues;

public final class HomePageChangeListener_ItchInjector extends ItchInjector<HomePageChangeListener> {
    public HomePageChangeListener_ItchInjector(final ItchScope itchScope) {
        super(itchScope);
    }

    @Override
    public void inject(final HomePageChangeListener object) {
        object.analyticsController = itchScope.get(AnalyticsController.class, ItchQualifierValues.empty());
    }
}
