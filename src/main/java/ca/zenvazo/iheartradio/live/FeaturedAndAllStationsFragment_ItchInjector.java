/*
 * Injects FeaturedAndAllStationsFragment by looking up its PlayerController and StationController
 * in the scope with no qualifiers. It then passes the fragment to the BaseFragment injector so
 * that the inherited fields are filled too.
 */
package ca.zenvazo.iheartradio.live;

import ca.zenvazo.iheartradio.BaseFragment;
import ca.zenvazo.iheartradio.controller.PlayerController;
import ca.zenvazo.iheartradio.controller.StationController;

import com.dralanor.itch.core.ItchInjector;
import com.dralanor.itch.core.ItchScope;
import com.dralanor.itch.core.qualifier.ItchQualifierValues;

public final class FeaturedAndAllStationsFragment_ItchInjector extends ItchInjector<FeaturedAndAllStationsFragment> {
    public FeaturedAndAllStationsFragment_ItchInjector(ItchScope scope) {
        super(scope);
    }

    @Override
    public void inject(FeaturedAndAllStationsFragment value) {
        value.playerController = itchScope.get(PlayerController.class, ItchQualifierValues.empty());
        value.stationController = itchScope.get(StationController.class, ItchQualifierValues.empty());
        // This runs after the fragment's own fields are set, leaving the base injector only the
        // members that BaseFragment declares.
        itchScope.getInjector(BaseFragment.class).inject(value);
    }
}
