/*
 * Injects an InfoFragment by handing it directly to the BaseFragment injector; this injector sets
 * no fields of its own.
 */
package ca.zenvazo.iheartradio.stationdetail;

import ca.zenvazo.iheartradio.BaseFragment;

import com.dralanor.itch.core.ItchInjector;
import com.dralanor.itch.core.ItchScope;

public final class InfoFragment_ItchInjector extends ItchInjector<InfoFragment> {
  public InfoFragment_ItchInjector(ItchScope itchScope) {
    super(itchScope);
  }

  @Override
  public void inject(InfoFragment object) {
    itchScope.getInjector(BaseFragment.class).inject(object);
  }
}
