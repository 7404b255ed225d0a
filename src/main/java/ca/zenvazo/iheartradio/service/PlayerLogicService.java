/*
 * Player control above raw playback: loading and playing stations, moving to the next or previous
 * station, toggling scan mode with its delay and progress, and tracking video ad flags. Most
 * actions take an AnalyticsController.ActionOrigin. ObjectiveCName annotations fix the selector
 * names used for j2objc translation.
 */
package ca.zenvazo.iheartradio.service;

import ca.zenvazo.iheartradio.controller.AnalyticsController;
import ca.zenvazo.iheartradio.controller.PhoneTabletPair;
import ca.zenvazo.iheartradio.model.Station;

import com.google.j2objc.annotations.ObjectiveCName;
import com.dralanor.scratch.core.event.SCRATCHObservable;

public interface PlayerLogicService {

    boolean isStreamingEnabled();

    @ObjectiveCName("loadStation:playAd:actionOrigin:")
    void loadStation(Station station, boolean playAd, AnalyticsController.ActionOrigin origin);

    void playCurrentStation(AnalyticsController.ActionOrigin actionOrigin, boolean isUserInteractionPlay);

    /**
     * Stop the playback of the current station
     */
    @ObjectiveCName("stop:")
    void stop(AnalyticsController.ActionOrigin origin);

    void goToNextStation(AnalyticsController.ActionOrigin origin, boolean isUserAction);

    void goToPreviousStation(AnalyticsController.ActionOrigin origin, boolean isUserAction);

    @ObjectiveCName("toggleScan:")
    void toggleScan(AnalyticsController.ActionOrigin origin);

    /**
     * The method name is spelled as declared, so implementers and callers must match it exactly.
     */
    SCRATCHObservable<Boolean> isScanInProgessObservable();

    SCRATCHObservable<PhoneTabletPair> videoAdsUrlObservable();
    SCRATCHObservable<PhoneTabletPair> playerBannerAdUnitObservable();

    double scanDelayInSeconds();

    void setHasPlayedVideoAd();

    boolean shouldPlayVideoAd();

    void resetVideoAdFlags();

    double currentScanPercentageDone();
}
