/*
 * Forwards app-rating calls to the app rating service. The UI observes whether the rating invite
 * should be shown and reports when rating is done, and this class keeps no state of its own for
 * either.
 */
package ca.zenvazo.iheartradio.controller.impl;

import ca.zenvazo.iheartradio.controller.AppRatingController;
import ca.zenvazo.iheartradio.service.AppRatingService;

import com.dralanor.itch.core.ItchComponent;
import com.dralanor.itch.core.ItchInject;
import com.dralanor.scratch.core.event.SCRATCHObservable;

@ItchComponent(AppRatingController.class)
public class AppRatingControllerImpl implements AppRatingController {
    private final AppRatingService appRatingService;

    /**
     * The constructor is package-private, so it is reached by the Itch provider in the same
     * package rather than by outside code.
     */
    @ItchInject
    AppRatingControllerImpl(AppRatingService appRatingService) {
        this.appRatingService = appRatingService;
    }

    @Override
    public SCRATCHObservable<Boolean> shouldShowRatingInviteObservable() {
        return appRatingService.shouldShowRatingInviteObservable();
    }

    @Override
    public void ratingCompleted() {
        appRatingService.ratingCompleted();
    }

}
