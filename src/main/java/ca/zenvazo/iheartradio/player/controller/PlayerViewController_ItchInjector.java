/*
 * Fills PlayerViewController's own AndroidCorePlayerService field from the scope. It then hands
 * the same object to the BasePlayerController injector, so the inherited UI dispatch queue is set
 * as well.
 */
package ca.zenvazo.iheartradio.player.controller;

import ca.zenvazo.iheartradio.service.AndroidCorePlayerService;

import com.dralanor.itch.core.ItchInjector;
import com.dralanor.itch.core.ItchScope;
import com.dralanor.itch.core.qualifier.ItchQualifierValues;

public final class PlayerViewController_ItchInjector extends ItchInjector<PlayerViewController> {
  public PlayerViewController_ItchInjector(final ItchScope itchScope) {super(itchScope);}

  @Override
  public void inject(final PlayerViewController object) {
    object.playerService = this.itchScope.get(AndroidCorePlayerService.class, ItchQualifierValues.empty());
    this.itchScope.getInjector(BasePlayerController.class).inject(object);
  }
}
