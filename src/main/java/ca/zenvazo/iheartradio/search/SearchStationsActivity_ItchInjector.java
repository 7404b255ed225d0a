/*
 * Fills the activity's analyticsController from the given ItchScope using an empty qualifier. It
 * then passes the same activity to the scope's injector for BaseDrawerActivity, setting this
 * class's own field before the parent type's injection runs.
 */
package ca.zenvazo.iheartradio.search;

import ca.zenvazo.iheartradio.controller.AnalyticsController;
import ca.zenvazo.iheartradio.player.BaseDrawerActivity;

import com.dralanor.itch.core.ItchInjector;
import com.dralanor.itch.core.ItchScope;
import com.dralanor.itch.core.qualifier.ItchQualifierValues;

public final class SearchStationsActivity_ItchInjector extends ItchInjector<SearchStationsActivity> {

    public SearchStationsActivity_ItchInjector(ItchScope itchScope) {
        super(itchScope);
    }

    @Override
    public void inject(SearchStationsActivity activity) {
        activity.analyticsController = itchScope.get(AnalyticsController.class, ItchQualifierValues.empty());
        itchScope.getInjector(BaseDrawerActivity.class).inject(activity);
    }

}
