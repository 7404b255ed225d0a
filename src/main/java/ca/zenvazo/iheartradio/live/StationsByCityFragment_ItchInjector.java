/*
 * Sets the fragment's stationController from the scope using an empty qualifier. It then runs the
 * BaseFragment injector on the same object so that fields declared in that parent class are filled
 * too.
 */
package ca.zenvazo.iheartradio.live;

import ca.zenvazo.iheartradio.BaseFragment;
import ca.zenvazo.iheartradio.controller.StationController;

import com.dralanor.itch.core.ItchInjector;
import com.dralanor.itch.core.ItchScope;
import com.dralanor.itch.core.qualifier.ItchQualifierValues;

public final class StationsByCityFragment_ItchInjector extends ItchInjector<StationsByCityFragment> {
    public StationsByCityFragment_ItchInjector(ItchScope itchScope) {
        super(itchScope);
    }

    @Override
    public void inject(StationsByCityFragment object) {
        object.stationController = itchScope.get(StationController.class, ItchQualifierValues.empty());
        itchScope.getInjector(BaseFragment.class).inject(object);
    }
}
