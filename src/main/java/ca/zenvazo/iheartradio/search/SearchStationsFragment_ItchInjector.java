/*
 * Fills a SearchStationsFragment's dependencies from an Itch scope: inject sets the player
 * controller with an empty qualifier, then runs the BaseStationsFragment injector so that
 * inherited fields are injected too.
 */
package ca.zenvazo.iheartradio.search;

import ca.zenvazo.iheartradio.controller.PlayerController;
import ca.zenvazo.iheartradio.home.BaseStationsFragment;

import com.dralanor.itch.core.ItchInjector;
import com.dralanor.itch.core.ItchScope;
import com.dralanor.itch.core.qualifier.ItchQualifierValues;

public final class SearchStationsFragment_ItchInjector extends ItchInjector<SearchStationsFragment> {

  public SearchStationsFragment_ItchInjector(ItchScope itchScope) {
    super(itchScope);
  }

  @Override
  public void inject(SearchStationsFragment object) {
    object.playerController = itchScope.get(PlayerController.class, ItchQualifierValues.empty());
    itchScope.getInjector(BaseStationsFragment.class).inject(object);
  }
}
