/*
 * Exposes whether to invite a rating as an observable, plus a callback signalling the rating flow
 * finished.
 */
package ca.zenvazo.iheartradio.controller;

import com.dralanor.scratch.core.event.SCRATCHObservable;

public interface AppRatingController {
    SCRATCHObservable<Boolean> shouldShowRatingInviteObservable();

    @SuppressWarnings("unused")
    void ratingCompleted();
}
