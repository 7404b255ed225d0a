/*
 * Sets MoodStationsActivity's analyticsController from itchScope with an empty qualifier. It then
 * passes the same object to the BasePlayerActivity injector; without that call, the superclass's
 * injection would be skipped.
 */
package ca.zenvazo.iheartradio.moods;

import ca.zenvazo.iheartradio.controller.AnalyticsController;
import ca.zenvazo.iheartradio.player.BasePlayerActivity;

import com.dralanor.itch.core.ItchInjector;
import com.dralanor.itch.core.ItchScope;
import com.dralanor.itch.core.qualifier.ItchQualifierValues;

public final class MoodStationsActivity_ItchInjector extends ItchInjector<MoodStationsActivity> {
    public MoodStationsActivity_ItchInjector(ItchScope itchScope) {
        super(itchScope);
    }

    @Override
    public void inject(MoodStationsActivity object) {
        object.analyticsController = itchScope.get(AnalyticsController.class, ItchQualifierValues.empty());

        itchScope.getInjector(BasePlayerActivity.class).inject(object);
    }
}
