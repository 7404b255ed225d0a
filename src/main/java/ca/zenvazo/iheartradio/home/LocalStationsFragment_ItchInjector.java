/*
 * Injects a LocalStationsFragment by handing it to the BaseStationsFragment injector from the
 * scope; this injector sets no fields itself.
 */
package ca.zenvazo.iheartradio.home;

import com.dralanor.itch.core.ItchInjector;
import com.dralanor.itch.core.ItchScope;

public final class LocalStationsFragment_ItchInjector extends ItchInjector<LocalStationsFragment> {
  public LocalStationsFragment_ItchInjector(ItchScope itchScope) {
    super(itchScope);
  }

  @Override
  public void inject(LocalStationsFragment object) {
    itchScope.getInjector(BaseStationsFragment.class).inject(object);
  }
}
