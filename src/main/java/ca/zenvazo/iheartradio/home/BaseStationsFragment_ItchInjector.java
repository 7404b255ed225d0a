/*
 * Injects the list's two controllers from the scope's unqualified bindings, then runs the
 * BaseFragment injector on the same object. It can set the package-private stationPlayerController
 * because it sits in the same package.
 */
package ca.zenvazo.iheartradio.home;

import ca.zenvazo.iheartradio.BaseFragment;
import ca.zenvazo.iheartradio.controller.PlayerController;
import ca.zenvazo.iheartradio.controller.StationController;

import com.dralanor.itch.core.ItchInjector;
import com.dralanor.itch.core.ItchScope;
import com.dralanor.itch.core.qualifier.ItchQualifierValues;

/**
 * Fills the station list's controllers, then lets the BaseFragment injector fill the inherited
 * fields.
 */
public final class BaseStationsFragment_ItchInjector extends ItchInjector<BaseStationsFragment> {
  public BaseStationsFragment_ItchInjector(ItchScope itchScope) {
    super(itchScope);
  }

  @Override
  public void inject(BaseStationsFragment object) {
    object.stationController = itchScope.get(StationController.class, ItchQualifierValues.empty());
    object.stationPlayerController = itchScope.get(PlayerController.class, ItchQualifierValues.empty());
    itchScope.getInjector(BaseFragment.class).inject(object);
  }
}
