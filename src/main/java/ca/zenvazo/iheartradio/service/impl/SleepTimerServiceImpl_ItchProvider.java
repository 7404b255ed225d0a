/*
 * Creates a new SleepTimerServiceImpl on each get(), resolving the player service, timer factory,
 * authentication service and analytics controller from the scope by type. Because the constructor
 * subscribes to the authentication service's logged-state observable, every instance built here
 * adds its own subscription.
 */
package ca.zenvazo.iheartradio.service.impl;

import ca.zenvazo.iheartradio.controller.AnalyticsController;
import ca.zenvazo.iheartradio.service.AuthenticationService;
import ca.zenvazo.iheartradio.service.PlayerService;

import com.dralanor.itch.core.provider.ItchNewInstanceProvider;
import com.dralanor.itch.core.qualifier.ItchQualifierValues;
import com.dralanor.scratch.core.timer.SCRATCHTimer;

public final class SleepTimerServiceImpl_ItchProvider extends ItchNewInstanceProvider<SleepTimerServiceImpl> {
  public SleepTimerServiceImpl get() {
    return new SleepTimerServiceImpl(
      scope.get(PlayerService.class, ItchQualifierValues.empty()),
      scope.get(SCRATCHTimer.Factory.class, ItchQualifierValues.empty()),
      scope.get(AuthenticationService.class, ItchQualifierValues.empty()),
      scope.get(AnalyticsController.class, ItchQualifierValues.empty())
    );
  }
}
