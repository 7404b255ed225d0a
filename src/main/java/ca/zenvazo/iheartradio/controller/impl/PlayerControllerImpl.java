/*
 * Adapts the player, player-logic and cue-point services to the player controller interface used
 * by views. Commands go to playerLogicService, except loadStationWithoutPlay, which goes straight
 * to playerService. Model stations and playing data are wrapped in view data objects on the way
 * out. Station view data passed in is cast to StationViewDataImpl. The constructor subscribes to
 * the loaded station and to the playing data, and both events recompute one cover image URL that
 * getImageUrl exposes.
 */
package ca.zenvazo.iheartradio.controller.impl;

import ca.zenvazo.iheartradio.controller.AnalyticsController;
import ca.zenvazo.iheartradio.controller.PlayerController;
import ca.zenvazo.iheartradio.controller.viewdata.LivePlayingViewData;
import ca.zenvazo.iheartradio.controller.viewdata.StationViewData;
import ca.zenvazo.iheartradio.controller.viewdata.impl.LivePlayingViewDataImpl;
import ca.zenvazo.iheartradio.controller.viewdata.impl.StationViewDataImpl;
import ca.zenvazo.iheartradio.model.PlayingData;
import ca.zenvazo.iheartradio.model.Station;
import ca.zenvazo.iheartradio.player.PlayerState;
import ca.zenvazo.iheartradio.service.CuePointHandlerService;
import ca.zenvazo.iheartradio.service.PlayerLogicService;
import ca.zenvazo.iheartradio.service.PlayerService;

import com.dralanor.itch.core.ItchComponent;
import com.dralanor.itch.core.ItchInject;
import com.dralanor.scratch.core.SCRATCHStringUtils;
import com.dralanor.scratch.core.event.SCRATCHFunction;
import com.dralanor.scratch.core.event.SCRATCHObservable;
import com.dralanor.scratch.core.event.SCRATCHObservableImpl;

@ItchComponent(PlayerController.class)
public class PlayerControllerImpl implements PlayerController {

    private final PlayerService playerService;
    private final PlayerLogicService playerLogicService;
    private final CuePointHandlerService cuePointHandlerService;
    /**
     * Holds the cover URL that coverChanged computes, and is the same object getImageUrl returns,
     * so every subscriber shares one stream.
     */
    private final SCRATCHObservableImpl<String> imageUrlObserver = new SCRATCHObservableImpl<>(true);

    @ItchInject
    public PlayerControllerImpl(PlayerService playerService, PlayerLogicService playerLogicService, CuePointHandlerService cuePointHandlerService) {
        this.playerService = playerService;
        this.playerLogicService = playerLogicService;
        this.cuePointHandlerService = cuePointHandlerService;

        // Both callbacks ignore the event value and call coverChanged, which reads the current
        // state back from the services, so the cover always reflects the latest of the two
        // sources.
        playerService.getLoadedStationAsync().subscribe(new SCRATCHObservable.Callback<Station>() {

            @Override
            public void onEvent(SCRATCHObservable.Token subscriptionToken, Station eventData) {
                coverChanged();
            }
        });

        cuePointHandlerService.getPlayingData().subscribe(new SCRATCHObservable.Callback<PlayingData>() {
            @Override
            public void onEvent(SCRATCHObservable.Token subscriptionToken, PlayingData eventData) {
                coverChanged();
            }
        });
    }

    /**
     * Chooses the cover in priority order: a non-empty coverUrl from the playing data, then the
     * station's logo, then logoMonochrone, else null. For example, playing data with an empty
     * coverUrl and a station whose logo is empty and whose monochrome logo is "m.png" gives
     * "m.png".
     */
    private void coverChanged() {
        String newCover = null;

        if (cuePointHandlerService.playingData() != null && SCRATCHStringUtils.isNotEmpty(cuePointHandlerService.playingData().coverUrl())) {
            newCover = cuePointHandlerService.playingData().coverUrl();
        } else if (playerService.getLoadedStation() != null) {
            if (SCRATCHStringUtils.isNotEmpty(playerService.getLoadedStation().logo())) {
                newCover = playerService.getLoadedStation().logo();
            } else if (SCRATCHStringUtils.isNotEmpty(playerService.getLoadedStation().logoMonochrone())) {
                newCover = playerService.getLoadedStation().logoMonochrone();
            }
        }

        // A null result, with no station and no cover, is passed on too, so subscribers can clear
        // the image.
        imageUrlObserver.notifyEventIfChanged(newCover);
    }

    @Override
    public void reset() {
        // Resets by loading a null station through the logic service, flagged false and tagged as
        // an internal action.
        playerLogicService.loadStation(null, false,  AnalyticsController.ActionOrigin.INTERNAL);
    }

    @Override
    public SCRATCHObservable<StationViewData> getLoadedStation() {
        // Each call builds a new mapped observable; a null station maps to null view data instead
        // of an empty wrapper.
        return playerService.getLoadedStationAsync().map(new SCRATCHFunction<Station, StationViewData>() {
            @Override
            public StationViewData apply(Station station) {
                return station == null ? null : new StationViewDataImpl(station);
            }
        });
    }

    @Override
    public PlayerState getPlayerState() {
        return playerService.getState();
    }

    @Override
    public SCRATCHObservable<PlayerState> getPlayerStateObservable() {
        return playerService.getPlayerState();
    }

    @Override
    public void loadStation(StationViewData stationViewData, AnalyticsController.ActionOrigin actionOrigin) {
        // The cast requires a StationViewDataImpl: any other implementation throws
        // ClassCastException, and null throws NullPointerException. This passes true, and
        // loadStationWithoutAds passes false.
        playerLogicService.loadStation(((StationViewDataImpl)stationViewData).getStation(), true, actionOrigin);
    }

    @Override
    public void loadStationWithoutAds(StationViewData stationViewData, AnalyticsController.ActionOrigin actionOrigin) {
        playerLogicService.loadStation(((StationViewDataImpl)stationViewData).getStation(),false, actionOrigin);
    }

    @Override
    public void play(AnalyticsController.ActionOrigin actionOrigin) {
        // The boolean is false here and true in playWithoutAds, the reverse of loadStation's flag,
        // so take care when changing either side.
        playerLogicService.playCurrentStation(actionOrigin, false);
    }

    @Override
    public void playWithoutAds(AnalyticsController.ActionOrigin actionOrigin) {
        playerLogicService.playCurrentStation(actionOrigin, true);
    }

    @Override
    public void stop(AnalyticsController.ActionOrigin actionOrigin) {
        playerLogicService.stop(actionOrigin);
    }

    @Override
    public void goToPreviousStation(AnalyticsController.ActionOrigin actionOrigin) {
        // Like play, the station-stepping calls pass false, and their WithoutAds variants pass
        // true.
        playerLogicService.goToPreviousStation(actionOrigin, false);
    }

    @Override
    public void goToNextStation(AnalyticsController.ActionOrigin actionOrigin) {
        playerLogicService.goToNextStation(actionOrigin, false);
    }

    @Override
    public void goToPreviousStationWithoutAds(AnalyticsController.ActionOrigin actionOrigin) {
        playerLogicService.goToPreviousStation(actionOrigin, true);
    }

    @Override
    public void goToNextStationWithoutAds(AnalyticsController.ActionOrigin actionOrigin) {
        playerLogicService.goToNextStation(actionOrigin, true);
    }

    @Override
    public void toggleScan(AnalyticsController.ActionOrigin actionOrigin) {
        playerLogicService.toggleScan(actionOrigin);
    }

    @Override
    public SCRATCHObservable<Boolean> isScanInProgessObservable() {
        return playerLogicService.isScanInProgessObservable();
    }

    @Override
    public double currentScanPercentageDone() {
        // The scan progress and delay are read from the logic service on each call, with nothing
        // cached here.
        return playerLogicService.currentScanPercentageDone();
    }

    @Override
    public double scanDelayInSeconds() {
        return playerLogicService.scanDelayInSeconds();
    }

    @Override
    public SCRATCHObservable<String> getImageUrl() {
        return imageUrlObserver;
    }

    @Override
    public SCRATCHObservable<LivePlayingViewData> getLivePlayingData() {
        // Unlike getLoadedStation, every value, null included, is wrapped in a new
        // LivePlayingViewDataImpl.
        return cuePointHandlerService.getPlayingData().map(new SCRATCHFunction<PlayingData, LivePlayingViewData>() {
            @Override
            public LivePlayingViewData apply(PlayingData input) {
                return new LivePlayingViewDataImpl(input);
            }
        });
    }

    @Override
    public void loadStationWithoutPlay(StationViewData stationViewData) {
        // A null argument is silently ignored here, whereas loadStation would throw.
        if (stationViewData != null) {
            playerService.loadStationWithoutPlay(((StationViewDataImpl) stationViewData).getStation());
        }
    }

    @Override
    public boolean hasLoadedStationAtLeastOnce() {
        // Returns true exactly when playerService reports a station loaded at the time of the
        // call.
        return playerService.getLoadedStation() != null;
    }
}
