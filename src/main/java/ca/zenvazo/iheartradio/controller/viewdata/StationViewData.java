/*
 * Everything a screen needs to show one station. It carries fixed identity, contact and branding
 * fields, and observables for play state, live show name and favorite status. It also has calls to
 * add or remove the station as a favorite, a language-warning flag, and phone/tablet ad unit pairs
 * for the station's local contest, event and news pages.
 */
package ca.zenvazo.iheartradio.controller.viewdata;

import ca.zenvazo.iheartradio.controller.PhoneTabletPair;
import ca.zenvazo.iheartradio.model.StationType;

import com.dralanor.scratch.core.event.SCRATCHObservable;

import java.io.Serializable;

public interface StationViewData extends Serializable {
    String id();

    SCRATCHObservable<PlayingState> playingStateObservable();

    SCRATCHObservable<String> liveShowNameObservable();

    String name();

    StationType type();

    String smsNumber();

    String emailAddress();

    String phoneNumber();

    SCRATCHObservable<Boolean> isFavoriteObservable();

    boolean addToFavorite();

    boolean removeFromFavorite();

    String callsign();

    String url();

    String description();

    String logoUrl();

    String logoBackgroundColor();

    /**
     * Three states: the station is not selected, it is selected but idle, or it is selected and
     * playing.
     */
    enum PlayingState {
        NOT_SELECTED,
        SELECTED_NOT_PLAYING,
        SELECTED_PLAYING,
    }

    boolean shouldDisplayLanguageWarning();

    PhoneTabletPair localContestAdUnit();

    PhoneTabletPair localEventsAdUnit();

    PhoneTabletPair localNewsAdUnit();

    boolean equals(Object object);
}
