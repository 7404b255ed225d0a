package ca.zenvazo.iheartradio.service;

import ca.zenvazo.iheartradio.model.CuePoint;
import ca.zenvazo.iheartradio.model.Station;
import ca.zenvazo.iheartradio.model.StationState;
import ca.zenvazo.iheartradio.player.PlayerState;

import com.dralanor.scratch.core.event.SCRATCHObservable;

public interface PlayerService {

    /**
     * Loads a station and starts it; loadStationWithoutPlay only selects it.
     */
    void loadStation(Station station);

    /**
     * Tell the playerService what station is currently chosen and the local playerController sync it's state with it.
     */
    void loadStationWithoutPlay(Station station);

    /**
     * Play the station previously load with loadStation(station)
     */
    void play();

    /**
     * Stop the playback of the current station
     */
    void stop();

    /**
     * Stream form of getLoadedStation, which returns the current value only.
     */
    SCRATCHObservable<Station> getLoadedStationAsync();

    Station getLoadedStation();

    SCRATCHObservable<StationState> loadedStationStateObservable();

    /**
     * Stream form of getState, which returns the current state only.
     */
    SCRATCHObservable<PlayerState> getPlayerState();

    PlayerState getState();

    SCRATCHObservable<CuePoint> getCuePoint();
}
