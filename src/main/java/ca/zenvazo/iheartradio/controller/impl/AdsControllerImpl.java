/*
 * Supplies advertising data to the UI. Video ads and player banner ad units come from the player
 * logic service, and targeting values come from the analytics service. Station-list ad units are
 * built here from the environment and the current locale. Each ad unit value is a PhoneTabletPair.
 */
package ca.zenvazo.iheartradio.controller.impl;

import ca.zenvazo.iheartradio.controller.AdsController;
import ca.zenvazo.iheartradio.controller.PhoneTabletPair;
import ca.zenvazo.iheartradio.environment.Environment;
import ca.zenvazo.iheartradio.service.AnalyticsService;
import ca.zenvazo.iheartradio.service.PlayerLogicService;

import com.dralanor.circumflex.LocalizedStringSource;
import com.dralanor.itch.core.ItchComponent;
import com.dralanor.itch.core.ItchInject;
import com.dralanor.scratch.core.event.SCRATCHObservable;

/**
 * Declared with singleton = false. Apart from the four injected services it keeps no state.
 */
@ItchComponent(
    value = AdsController.class,
    singleton = false
)
public class AdsControllerImpl implements AdsController {
    private final PlayerLogicService playerLogicService;
    private final Environment environment;
    private final LocalizedStringSource stringSource;
    private final AnalyticsService analyticsService;

    @ItchInject
    public AdsControllerImpl(PlayerLogicService playerLogicService, Environment environment, LocalizedStringSource stringSource, AnalyticsService analyticsService) {
        this.playerLogicService = playerLogicService;
        this.environment = environment;
        this.stringSource = stringSource;
        this.analyticsService = analyticsService;
    }

    @Override
    public SCRATCHObservable<PhoneTabletPair> playVideoAdObservable() {
        return playerLogicService.videoAdsUrlObservable();
    }

    /**
     * The played flag is held by the player logic service, not here; resetVideoAdsFlags below goes
     * through that service's reset.
     */
    @Override
    public void setHasPlayedVideoAd() {
        playerLogicService.setHasPlayedVideoAd();
    }
    
    @Override
    public void resetVideoAdsFlags() {
        playerLogicService.resetVideoAdFlags();
    }

    @Override
    public SCRATCHObservable<PhoneTabletPair> playerBannerAdUnitObservable() {
        return playerLogicService.playerBannerAdUnitObservable();
    }

    @Override
    public PhoneTabletPair stationListAdUnit() {
        // The first adUnit argument is true only when the locale string equals "fr" exactly, so
        // "fr" gives true while "fr_CA" or "FR" give false. The second argument is false for the
        // pair's first element and true for its second.
        return new PhoneTabletPair(environment.adUnit(stringSource.getCurrentLocale().equals("fr"), false), environment.adUnit(stringSource.getCurrentLocale().equals("fr"), true));
    }

    @Override
    public String kruxSegment() {
        // Both targeting values are read straight from the analytics service on each call.
        return analyticsService.kruxSegment();
    }

    @Override
    public String advertisingIdentifier() {
        return analyticsService.advertisingIdentifier();
    }

}
