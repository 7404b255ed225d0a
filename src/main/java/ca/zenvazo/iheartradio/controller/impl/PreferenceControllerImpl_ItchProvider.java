/*
 * Creates a new PreferenceControllerImpl for the Itch container, resolving PreferenceService from
 * the scope with an empty qualifier.
 */
package ca.zenvazo.iheartradio.controller.impl;

import ca.zenvazo.iheartradio.service.PreferenceService;

import com.dralanor.itch.core.provider.ItchNewInstanceProvider;
import com.dralanor.itch.core.qualifier.ItchQualifierValues;

public final class PreferenceControllerImpl_ItchProvider extends ItchNewInstanceProvider<PreferenceControllerImpl> {

  @Override
  public PreferenceControllerImpl get() {
    return new PreferenceControllerImpl(scope.get(PreferenceService.class, ItchQualifierValues.empty()));
  }
}
