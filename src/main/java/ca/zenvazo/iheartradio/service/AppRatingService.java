/*
 * Exposes whether a rating invite should show, and accepts notice that rating completed.
 */
package ca.zenvazo.iheartradio.service;

import com.dralanor.scratch.core.event.SCRATCHObservable;

public interface AppRatingService {

    public SCRATCHObservable<Boolean> shouldShowRatingInviteObservable();

    public void ratingCompleted();
}
