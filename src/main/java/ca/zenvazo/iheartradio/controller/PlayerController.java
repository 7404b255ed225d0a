/*
 * Declares the player contract: the current state both as a value and as an observable,
 * observables for live playback data, the loaded station, its image and scan progress, and
 * commands to load, play, stop, scan and step between stations. Most commands take an
 * AnalyticsController.ActionOrigin naming where they were issued. Commands called from iOS carry
 * an ObjectiveCName that fixes their selector.
 */
package ca.zenvazo.iheartradio.controller;

import ca.zenvazo.iheartradio.controller.viewdata.LivePlayingViewData;
import ca.zenvazo.iheartradio.controller.viewdata.StationViewData;
import ca.zenvazo.iheartradio.player.PlayerState;

import com.google.j2objc.annotations.ObjectiveCName;
import com.dralanor.scratch.core.event.SCRATCHObservable;

public interface PlayerController {
    PlayerState getPlayerState();

    SCRATCHObservable<PlayerState> getPlayerStateObservable();

    SCRATCHObservable<LivePlayingViewData> getLivePlayingData();

    SCRATCHObservable<StationViewData> getLoadedStation();

    SCRATCHObservable<String> getImageUrl();

    SCRATCHObservable<Boolean> isScanInProgessObservable();

    double currentScanPercentageDone();

    double scanDelayInSeconds();

    /**
     * Tells whether any station has been loaded yet.
     */
    boolean hasLoadedStationAtLeastOnce();

    void reset();

    /**
     * Loads a station without starting playback and, unlike loadStation, takes no ActionOrigin.
     */
    void loadStationWithoutPlay(StationViewData station);

    @SuppressWarnings("unused") //Used by iOS
    @ObjectiveCName("playWithoutAds:")
    void playWithoutAds(AnalyticsController.ActionOrigin actionOrigin);

    @SuppressWarnings("unused") //Used by iOS
    @ObjectiveCName("play:")
    void play(AnalyticsController.ActionOrigin actionOrigin);

    @SuppressWarnings("unused") //Used by iOS
    @ObjectiveCName("stop:")
    void stop(AnalyticsController.ActionOrigin actionOrigin);

    @SuppressWarnings("unused") //Used by iOS
    @ObjectiveCName("toggleScan:")
    void toggleScan(AnalyticsController.ActionOrigin actionOrigin);

    /**
     * Selectors use one colon per argument, so this two-argument method becomes
     * loadStation:actionOrigin: while single-argument commands such as play end in one colon.
     */
    @SuppressWarnings("unused") //Used by iOS
    @ObjectiveCName("loadStation:actionOrigin:")
    void loadStation(final StationViewData station, AnalyticsController.ActionOrigin actionOrigin);

    @SuppressWarnings("unused") //Used by iOS
    @ObjectiveCName("loadStationWithoutAds:actionOrigin:")
    void loadStationWithoutAds(final StationViewData station, AnalyticsController.ActionOrigin actionOrigin);

    @SuppressWarnings("unused") //Used by iOS
    @ObjectiveCName("goToNextStationWithoutAds:")
    void goToNextStationWithoutAds(AnalyticsController.ActionOrigin actionOrigin);

    @SuppressWarnings("unused") //Used by iOS
    @ObjectiveCName("goToNextStation:")
    void goToNextStation(AnalyticsController.ActionOrigin actionOrigin);

    @SuppressWarnings("unused") //Used by iOS
    @ObjectiveCName("goToPreviousStationWithoutAds:")
    void goToPreviousStationWithoutAds(AnalyticsController.ActionOrigin actionOrigin);

    @SuppressWarnings("unused") //Used by iOS
    @ObjectiveCName("goToPreviousStation:")
    void goToPreviousStation(AnalyticsController.ActionOrigin actionOrigin);
}
