/*
 * Injects a MyStationsFragment by handing it to the BaseStationsFragment injector from the scope;
 * this injector sets no fields itself.
 */
package ca.zenvazo.iheartradio.home;

import com.dralanor.itch.core.ItchInjector;
import com.dralanor.itch.core.ItchScope;

public final class MyStationsFragment_ItchInjector extends ItchInjector<MyStationsFragment> {
  public MyStationsFragment_ItchInjector(ItchScope itchScope) {
    super(itchScope);
  }

  @Override
  public void inject(MyStationsFragment object) {
    itchScope.getInjector(BaseStationsFragment.class).inject(object);
  }
}
