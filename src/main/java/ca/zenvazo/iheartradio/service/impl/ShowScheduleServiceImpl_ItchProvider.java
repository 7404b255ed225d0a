/*
 * Builds a new ShowScheduleServiceImpl on each get(), passing a provider for IHeartHttpService
 * rather than an instance. The HTTP service is therefore resolved only when the schedule service
 * calls get() on it.
 */
package ca.zenvazo.iheartradio.service.impl;

import ca.zenvazo.iheartradio.service.http.IHeartHttpService;

import com.dralanor.itch.core.provider.ItchNewInstanceProvider;
import com.dralanor.itch.core.qualifier.ItchQualifierValues;
import com.dralanor.scratch.core.timer.SCRATCHTimer;

public final class ShowScheduleServiceImpl_ItchProvider extends ItchNewInstanceProvider<ShowScheduleServiceImpl> {
  public ShowScheduleServiceImpl get() {
    return new ShowScheduleServiceImpl(
      scope.getProvider(IHeartHttpService.class),
      scope.get(SCRATCHTimer.Factory.class, ItchQualifierValues.empty())
    );
  }
}
