/*
 * Fills a StationDetailFragment's three controller fields from the scope, each looked up by class
 * with empty qualifiers. It then passes the same object to the BaseFragment injector so that
 * inherited fields are filled as well.
 */
package ca.zenvazo.iheartradio.stationdetail;

import ca.zenvazo.iheartradio.BaseFragment;
import ca.zenvazo.iheartradio.controller.AnalyticsController;
import ca.zenvazo.iheartradio.controller.PlayerController;
import ca.zenvazo.iheartradio.controller.PreferenceController;

import com.dralanor.itch.core.ItchInjector;
import com.dralanor.itch.core.ItchScope;
import com.dralanor.itch.core.qualifier.ItchQualifierValues;

public final class StationDetailFragment_ItchInjector extends ItchInjector<StationDetailFragment> {
    public StationDetailFragment_ItchInjector(ItchScope itchScope) {
        super(itchScope);
    }

    @Override
    public void inject(StationDetailFragment object) {
        object.playerController = itchScope.get(PlayerController.class, ItchQualifierValues.empty());
        object.preferenceController = itchScope.get(PreferenceController.class, ItchQualifierValues.empty());
        object.analyticsController = itchScope.get(AnalyticsController.class, ItchQualifierValues.empty());

        // The fragment's own fields are set before the base class injector runs.
        itchScope.getInjector(BaseFragment.class).inject(object);
    }
}
