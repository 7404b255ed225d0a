/*
 * EventsFragment declares no injected fields of its own, so the whole object goes to the
 * BaseStationDetailFragment injector, which fills localController and the base fields.
 */
package ca.zenvazo.iheartradio.stationdetail;

import com.dralanor.itch.core.ItchInjector;
import com.dralanor.itch.core.ItchScope;

public final class EventsFragment_ItchInjector extends ItchInjector<EventsFragment> {
  public EventsFragment_ItchInjector(ItchScope itchScope) {
    super(itchScope);
  }

  @Override
  public void inject(EventsFragment object) {
    itchScope.getInjector(ca.zenvazo.iheartradio.stationdetail.BaseStationDetailFragment.class).inject(object);
  }
}
