/*
 * Assigns the listener's only injected field, analyticsController, from the Itch scope, looked up
 * by class with an empty qualifier set; no parent injector is called.
 */
package ca.zenvazo.iheartradio.live;

import ca.zenvazo.iheartradio.controller.AnalyticsController;

import com.dralanor.itch.core.ItchInjector;
import com.dralanor.itch.core.ItchScope;
import com.dralanor.itch.core.qualifier.ItchQualifierValues;

public final class LiveStationPageChangeListener_ItchInjector extends ItchInjector<LiveStationPageChangeListener> {
    public LiveStationPageChangeListener_ItchInjector(ItchScope itchScope) {
        super(itchScope);
    }

    @Override
    public void inject(LiveStationPageChangeListener object) {
        object.analyticsController = itchScope.get(AnalyticsController.class, ItchQualifierValues.empty());
    }
}
