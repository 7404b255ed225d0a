/*
 * Creates a new SettingsControllerImpl for the Itch container, resolving SettingsService from the
 * scope with an empty qualifier.
 */
package ca.zenvazo.iheartradio.controller.impl;

import ca.zenvazo.iheartradio.service.SettingsService;

import com.dralanor.itch.core.provider.ItchNewInstanceProvider;
import com.dralanor.itch.core.qualifier.ItchQualifierValues;

public final class SettingsControllerImpl_ItchProvider extends ItchNewInstanceProvider<SettingsControllerImpl> {

  @Override
  public SettingsControllerImpl get() {
    return new SettingsControllerImpl(scope.get(SettingsService.class, ItchQualifierValues.empty()));
  }
}
