/*
 * Injector for BasePlayerController that takes the UiThreadDispatchQueue from the scope with no
 * qualifier and assigns it to the package-visible field, which it can reach from the same package.
 */
package ca.zenvazo.iheartradio.player.controller;

import com.dralanor.itch.core.ItchInjector;
import com.dralanor.itch.core.ItchScope;
import com.dralanor.itch.core.qualifier.ItchQualifierValues;
import com.dralanor.scratch.core.operation.UiThreadDispatchQueue;

public final class BasePlayerController_ItchInjector extends ItchInjector<BasePlayerController> {
  public BasePlayerController_ItchInjector(final ItchScope itchScope) {super(itchScope);}

  @Override
  public void inject(final BasePlayerController object) {
    object.uiThreadDispatchQueue = this.itchScope.get(UiThreadDispatchQueue.class, ItchQualifierValues.empty());
  }
}
