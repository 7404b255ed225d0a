/*
 * Declares the ad contract, where each ad unit is a PhoneTabletPair of phone and tablet values,
 * given directly or through observables.
 */
package ca.zenvazo.iheartradio.controller;

import com.dralanor.scratch.core.event.SCRATCHObservable;

public interface AdsController {
    void setHasPlayedVideoAd();

    void resetVideoAdsFlags();

    PhoneTabletPair stationListAdUnit();

    SCRATCHObservable<PhoneTabletPair> playerBannerAdUnitObservable();

    SCRATCHObservable<PhoneTabletPair> playVideoAdObservable();

    String kruxSegment();

    String advertisingIdentifier();
}
