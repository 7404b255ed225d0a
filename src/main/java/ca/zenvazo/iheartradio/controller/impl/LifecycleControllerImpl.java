/*
 * Maps app lifecycle moments onto service calls: start sends an analytics event and resets video
 * ad flags, background stops data refresh and records the BACKGROUND state, and foreground
 * refreshes an unverified user's profile, reloads data and records FOREGROUND. Readiness is read
 * straight from ApplicationDataService, and a retry triggers the same data reload used on
 * foreground.
 */
package ca.zenvazo.iheartradio.controller.impl;

import ca.zenvazo.iheartradio.controller.LifecycleController;
import ca.zenvazo.iheartradio.service.AnalyticsService;
import ca.zenvazo.iheartradio.service.ApplicationDataService;
import ca.zenvazo.iheartradio.service.AuthenticationService;
import ca.zenvazo.iheartradio.service.LifecycleService;
import ca.zenvazo.iheartradio.service.PlayerLogicService;
import ca.zenvazo.iheartradio.service.UserProfileService;

import com.dralanor.itch.core.ItchComponent;
import com.dralanor.itch.core.ItchInject;
import com.dralanor.scratch.core.event.SCRATCHObservable;

@ItchComponent(value = LifecycleController.class, singleton = false)
public class LifecycleControllerImpl implements LifecycleController {
    private final ApplicationDataService applicationDataService;
    private final UserProfileService userProfileService;
    private final AuthenticationService authenticationService;
    private final LifecycleService lifecycleService;
    private final AnalyticsService analyticsService;
    private final PlayerLogicService playerLogicService;

    @ItchInject
    public LifecycleControllerImpl(ApplicationDataService applicationDataService,
                                   LifecycleService lifecycleService,
                                   UserProfileService userProfileService,
                                   AuthenticationService authenticationService,
                                   AnalyticsService analyticsService,
                                   PlayerLogicService playerLogicService) {
        this.applicationDataService = applicationDataService;
        this.userProfileService = userProfileService;
        this.authenticationService = authenticationService;
        this.lifecycleService = lifecycleService;
        this.analyticsService = analyticsService;
        this.playerLogicService = playerLogicService;
    }

    @Override
    public void onStarted() {
        // On start, the analytics open event comes first, then the player's video ad flags are
        // cleared.
        analyticsService.kruxTrackAppOpen();
        playerLogicService.resetVideoAdFlags();
    }

    @Override
    public void onBackground() {
        // Refreshing is stopped before the state is switched to BACKGROUND.
        applicationDataService.stopRefreshingData(true);
        lifecycleService.setApplicationState(LifecycleService.ApplicationState.BACKGROUND);
    }

    @Override
    public void onForeground() {
        // The profile is refreshed only for a user who is logged in but not yet verified, so a
        // foreground return can pick up a verification that finished elsewhere.
        if (authenticationService.isLogged() && !authenticationService.isVerified()) {
            // refresh profile
            userProfileService.triggerUserProfileRefresh(authenticationService.userProfile().uid());
            // The uid from the current profile is passed to the user profile service, and the
            // authentication service then refreshes its own copy.
            authenticationService.triggerUserProfileRefresh();
        }
        // Data is reloaded on every foreground return, whatever the login state, and only then is
        // FOREGROUND recorded.
        applicationDataService.refreshData();
        lifecycleService.setApplicationState(LifecycleService.ApplicationState.FOREGROUND);
    }

    @Override
    public SCRATCHObservable<Boolean> isApplicationReadyObservable() {
        // Passed through unchanged, so readiness comes entirely from the data service.
        return applicationDataService.isApplicationReadyObservable();
    }

    @Override
    public void retryLoadingApplication() {
        // Same reload as onForeground, without the profile check or the state change.
        applicationDataService.refreshData();
    }

}
