/*
 * Fills the adapter's two injected fields from the scope given to the constructor, looking each
 * one up by its class.
 */
package ca.zenvazo.iheartradio.listeninghistory;

import ca.zenvazo.iheartradio.controller.AnalyticsController;

import com.dralanor.itch.core.ItchInjector;
import com.dralanor.itch.core.ItchScope;
import com.dralanor.itch.core.qualifier.ItchQualifierValues;
import com.dralanor.scratch.core.operation.UiThreadDispatchQueue;

public final class ListeningHistoryStationAdapter_ItchInjector extends ItchInjector<ListeningHistoryStationAdapter> {
  public ListeningHistoryStationAdapter_ItchInjector(ItchScope itchScope) {
    super(itchScope);
  }

  @Override
  public void inject(ListeningHistoryStationAdapter object) {
    // Both lookups use an empty qualifier set, so only the class decides which instance is
    // returned.
    object.uiThreadDispatchQueue = itchScope.get(UiThreadDispatchQueue.class, ItchQualifierValues.empty());
    object.analyticsController = itchScope.get(AnalyticsController.class, ItchQualifierValues.empty());
  }
}
