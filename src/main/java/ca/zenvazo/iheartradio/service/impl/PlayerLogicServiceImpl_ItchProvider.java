/*
 * Builds a new PlayerLogicServiceImpl on each get() call. It pulls all fourteen constructor
 * collaborators from the injection scope, looking each one up by its type with an empty qualifier
 * set. The player, lifecycle, connectivity, settings, storage, timer and analytics services that
 * PlayerLogicServiceImpl receives are therefore whatever single unqualified binding the scope
 * holds for each type.
 */
package ca.zenvazo.iheartradio.service.impl;

import ca.zenvazo.iheartradio.controller.AnalyticsController;
import ca.zenvazo.iheartradio.environment.Environment;
import ca.zenvazo.iheartradio.service.AnalyticsService;
import ca.zenvazo.iheartradio.service.ApplicationDataService;
import ca.zenvazo.iheartradio.service.ApplicationStateService;
import ca.zenvazo.iheartradio.service.DebugService;
import ca.zenvazo.iheartradio.service.LifecycleService;
import ca.zenvazo.iheartradio.service.PlayerService;
import ca.zenvazo.iheartradio.service.SettingsService;
import ca.zenvazo.iheartradio.service.ToastService;

import com.dralanor.circumflex.LocalizedStringSource;
import com.dralanor.itch.core.provider.ItchNewInstanceProvider;
import com.dralanor.itch.core.qualifier.ItchQualifierValues;
import com.dralanor.scratch.core.connectivity.SCRATCHConnectivityService;
import com.dralanor.scratch.core.storage.SCRATCHKeyValueStorage;
import com.dralanor.scratch.core.timer.SCRATCHTimer;

/**
 * The scope field used in get() is not declared in this class; it comes from
 * ItchNewInstanceProvider.
 */
public final class PlayerLogicServiceImpl_ItchProvider extends ItchNewInstanceProvider<PlayerLogicServiceImpl> {
  public PlayerLogicServiceImpl get() {
    // Arguments are passed positionally, so their order here must follow the
    // PlayerLogicServiceImpl constructor parameter order exactly. Reordering entries of different
    // types would stop this from compiling.
    return new PlayerLogicServiceImpl(
      scope.get(PlayerService.class, ItchQualifierValues.empty()),
      scope.get(LifecycleService.class, ItchQualifierValues.empty()),
      scope.get(Environment.class, ItchQualifierValues.empty()),
      scope.get(DebugService.class, ItchQualifierValues.empty()),
      scope.get(LocalizedStringSource.class, ItchQualifierValues.empty()),
      scope.get(SCRATCHConnectivityService.class, ItchQualifierValues.empty()),
      scope.get(ToastService.class, ItchQualifierValues.empty()),
      scope.get(SettingsService.class, ItchQualifierValues.empty()),
      scope.get(ApplicationStateService.class, ItchQualifierValues.empty()),
      scope.get(SCRATCHKeyValueStorage.class, ItchQualifierValues.empty()),
      scope.get(SCRATCHTimer.Factory.class, ItchQualifierValues.empty()),
      scope.get(AnalyticsService.class, ItchQualifierValues.empty()),
      scope.get(ApplicationDataService.class, ItchQualifierValues.empty()),
      scope.get(AnalyticsController.class, ItchQualifierValues.empty())
    );
  }
}
