/*
 * Fills ListeningHistoryFragment's three injected controllers from the scope, each looked up by
 * class with empty qualifiers. It then hands the same object to the BaseFragment injector, so the
 * fields it inherits from BaseFragment are filled after these.
 */
package ca.zenvazo.iheartradio.listeninghistory;

import ca.zenvazo.iheartradio.BaseFragment;
import ca.zenvazo.iheartradio.controller.AnalyticsController;
import ca.zenvazo.iheartradio.controller.ListeningHistoryController;
import ca.zenvazo.iheartradio.controller.PlayerController;

import com.dralanor.itch.core.ItchInjector;
import com.dralanor.itch.core.ItchScope;
import com.dralanor.itch.core.qualifier.ItchQualifierValues;

@SuppressWarnings({"unused", "unchecked"})
public final class ListeningHistoryFragment_ItchInjector extends ItchInjector<ca.zenvazo.iheartradio.listeninghistory.ListeningHistoryFragment> {
  public ListeningHistoryFragment_ItchInjector(ItchScope itchScope) {
    super(itchScope);
  }

  public void inject(ca.zenvazo.iheartradio.listeninghistory.ListeningHistoryFragment object) {
    object.listeningHistoryController = itchScope.get(ListeningHistoryController.class, ItchQualifierValues.empty());
    object.playerController = itchScope.get(PlayerController.class, ItchQualifierValues.empty());
    object.analyticsController = itchScope.get(AnalyticsController.class, ItchQualifierValues.empty());
    itchScope.getInjector(BaseFragment.class).inject(object);
  }
}
