/*
 * Creates a new LifecycleControllerImpl for each request, looking up each of its six service
 * dependencies from the scope by type with an empty qualifier.
 */
package ca.zenvazo.iheartradio.controller.impl;

import ca.zenvazo.iheartradio.service.AnalyticsService;
import ca.zenvazo.iheartradio.service.ApplicationDataService;
import ca.zenvazo.iheartradio.service.AuthenticationService;
import ca.zenvazo.iheartradio.service.LifecycleService;
import ca.zenvazo.iheartradio.service.PlayerLogicService;
import ca.zenvazo.iheartradio.service.UserProfileService;

import com.dralanor.itch.core.provider.ItchNewInstanceProvider;
import com.dralanor.itch.core.qualifier.ItchQualifierValues;

public final class LifecycleControllerImpl_ItchProvider
        extends ItchNewInstanceProvider<LifecycleControllerImpl>
{
    @Override
    public LifecycleControllerImpl get() {
        // Arguments follow the constructor's parameter order, which differs from the class's field
        // order: ApplicationDataService, then LifecycleService, UserProfileService,
        // AuthenticationService, AnalyticsService and PlayerLogicService.
        return new LifecycleControllerImpl(
            scope.get(ApplicationDataService.class, ItchQualifierValues.empty()),
            scope.get(LifecycleService.class, ItchQualifierValues.empty()),
            scope.get(UserProfileService.class, ItchQualifierValues.empty()),
            scope.get(AuthenticationService.class, ItchQualifierValues.empty()),
            scope.get(AnalyticsService.class, ItchQualifierValues.empty()),
            scope.get(PlayerLogicService.class, ItchQualifierValues.empty())
        );
    }
}
