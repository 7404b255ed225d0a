/*
 * Creates a new SleepTimerControllerImpl for the Itch container, resolving SleepTimerService from
 * the scope with an empty qualifier.
 */
package ca.zenvazo.iheartradio.controller.impl;

import ca.zenvazo.iheartradio.service.SleepTimerService;

import com.dralanor.itch.core.provider.ItchNewInstanceProvider;
import com.dralanor.itch.core.qualifier.ItchQualifierValues;

public final class SleepTimerControllerImpl_ItchProvider extends ItchNewInstanceProvider<SleepTimerControllerImpl> {

  @Override
  public SleepTimerControllerImpl get() {
    return new SleepTimerControllerImpl(scope.get(SleepTimerService.class, ItchQualifierValues.empty()));
  }
}
