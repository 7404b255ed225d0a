/*
 * Creates a new PlayerControllerImpl for the Itch container by resolving each of its three
 * services from the scope with empty qualifiers. The services are passed in the constructor's
 * parameter order.
 */
package ca.zenvazo.iheartradio.controller.impl;

import ca.zenvazo.iheartradio.service.CuePointHandlerService;
import ca.zenvazo.iheartradio.service.PlayerLogicService;
import ca.zenvazo.iheartradio.service.PlayerService;

import com.dralanor.itch.core.provider.ItchNewInstanceProvider;
import com.dralanor.itch.core.qualifier.ItchQualifierValues;

public final class PlayerControllerImpl_ItchProvider extends ItchNewInstanceProvider<PlayerControllerImpl> {

  @Override
  public PlayerControllerImpl get() {
    // The argument order must match the constructor signature: player, logic, then cue-point
    // service.
    return new PlayerControllerImpl(
        scope.get(PlayerService.class, ItchQualifierValues.empty())
      , scope.get(PlayerLogicService.class, ItchQualifierValues.empty())
      , scope.get(CuePointHandlerService.class, ItchQualifierValues.empty())
    );
  }
}
