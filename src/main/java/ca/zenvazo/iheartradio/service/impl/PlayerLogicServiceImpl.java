/*
 * Coordinates station playback around connectivity, video pre-roll ads, automatic station scanning
 * and background execution, and leaves the playback itself to PlayerService. Play requests pass
 * through canPlay, which checks the current connection and whether an ad is pending. When an ad is
 * due, the target is held in stationToLoadAfterAd or playCurrentStationAfterAd, ad URLs are
 * published on videoAdsUrlObservable, and setHasPlayedVideoAd later resumes playback and restarts
 * scanning. Losing the connection during playback starts a 60-second wait, and a usable connection
 * during that wait resumes play. The last loaded station is persisted as JSON and reloaded without
 * playing at construction.
 */
package ca.zenvazo.iheartradio.service.impl;

import ca.zenvazo.iheartradio.LocalizedString;
import ca.zenvazo.iheartradio.controller.AnalyticsController;
import ca.zenvazo.iheartradio.controller.PhoneTabletPair;
import ca.zenvazo.iheartradio.environment.Environment;
import ca.zenvazo.iheartradio.model.Station;
import ca.zenvazo.iheartradio.model.StationMapper;
import ca.zenvazo.iheartradio.model.ToastData;
import ca.zenvazo.iheartradio.player.PlayerState;
import ca.zenvazo.iheartradio.service.AnalyticsService;
import ca.zenvazo.iheartradio.service.ApplicationDataService;
import ca.zenvazo.iheartradio.service.ApplicationStateService;
import ca.zenvazo.iheartradio.service.DebugService;
import ca.zenvazo.iheartradio.service.LifecycleService;
import ca.zenvazo.iheartradio.service.PlayerLogicService;
import ca.zenvazo.iheartradio.service.PlayerService;
import ca.zenvazo.iheartradio.service.SettingsService;
import ca.zenvazo.iheartradio.service.ToastService;
import ca.zenvazo.iheartradio.utils.StringHelper;

import com.dralanor.circumflex.LocalizedStringSource;
import com.dralanor.itch.core.ItchComponent;
import com.dralanor.itch.core.ItchInject;
import com.dralanor.scratch.SCRATCHConfiguration;
import com.dralanor.scratch.core.SCRATCHCollectionUtils;
import com.dralanor.scratch.core.SCRATCHDateUtils;
import com.dralanor.scratch.core.connectivity.SCRATCHConnectivityService;
import com.dralanor.scratch.core.event.SCRATCHObservable;
import com.dralanor.scratch.core.event.SCRATCHObservableImpl;
import com.dralanor.scratch.core.json.SCRATCHJsonNode;
import com.dralanor.scratch.core.json.SCRATCHJsonParser;
import com.dralanor.scratch.core.json.SCRATCHJsonRootNode;
import com.dralanor.scratch.core.logging.SCRATCHLogger;
import com.dralanor.scratch.core.storage.SCRATCHKeyValueStorage;
import com.dralanor.scratch.core.timer.SCRATCHTimer;
import com.dralanor.scratch.core.timer.SCRATCHTimerCallback;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

@ItchComponent(PlayerLogicService.class)
public class PlayerLogicServiceImpl implements PlayerLogicService {
    /**
     * Format template for the pre-roll request: placeholder 1 is the pre-roll size, 2 the ad unit
     * and 3 the URL-encoded custom parameters, filled in that order by buildVideoUrls.
     */
    private static final String AD_VIDEO_URL = "https://pubads.g.doubleclick.net/gampad/ads?sz=%1$s&iu=%2$s&impl=s&gdfp_req=1&env=vp&output=vast&unviewed_position_start=1&correlator=&cust_params=%3$s";

    /**
     * Interval between automatic scan steps, also the denominator of currentScanPercentageDone;
     * startScan turns it into 10000 ms.
     */
    private static double SCAN_DELAY_IN_SECONDS = 10;
    /**
     * Milliseconds that background execution stays enabled after playback resumes on a regained
     * connection, passed to stopWaitingForConnection.
     */
    private static final int STATION_PLAYBACK_DISABLE_BACKGROUND_EXECUTION_DELAY = 5000;

    /**
     * Storage flag set by the first shouldPlayVideoAd call, so the very first play request ever
     * skips the pre-roll.
     */
    private static final String FIRST_PREROLL_PLAYED = "PlayerStorageService.FirstPrerollPlayed";
    /**
     * Storage key holding the JSON of the last loaded station, or null once the loaded station
     * becomes null.
     */
    private static final String LAST_STATIONS_STORAGE_KEY = "PlayerStorageService.LastStationsStorageKey";

    /**
     * How long, in ms, playback waits for a usable connection before giving up and allowing
     * background execution to be disabled.
     */
    private static final int WAIT_FOR_CONNNECTION_DELAY = 60000;

    private final PlayerService playerService;
    private final LifecycleService lifecycleService;
    private final Environment environment;
    private final DebugService debugService;
    private final LocalizedStringSource stringSource;
    private final SCRATCHConnectivityService connectivityService;
    private final ToastService toastService;
    private final SettingsService settingsService;
    private final ApplicationStateService applicationStateService;
    private final SCRATCHKeyValueStorage keyValueStorage;
    private final SCRATCHTimer.Factory timerFactory;
    private final AnalyticsService analyticsService;
    private final ApplicationDataService applicationDataService;
    private final AnalyticsController analyticsController;

    /**
     * Publishes phone and tablet pre-roll URLs each time an ad should be shown before playback.
     */
    private final SCRATCHObservableImpl<PhoneTabletPair> videoAdsUrlObservable = new SCRATCHObservableImpl<>(false);

    /**
     * Publishes the banner ad unit for the loaded station, only when it differs from the previous
     * value.
     */
    private final SCRATCHObservableImpl<PhoneTabletPair> playerBannerAdUnitAdObservable = new SCRATCHObservableImpl<>(true);

    /**
     * Mirrors the last value sent to applicationStateService, so enableBackgroundExecution
     * forwards only real changes.
     */
    private boolean backgroundExecutionEnabled = false;

    /**
     * Non-null while a pre-roll plays before switching to this station; together with
     * playCurrentStationAfterAd it defines isPrerollPlaying.
     */
    private Station stationToLoadAfterAd;
    private boolean playCurrentStationAfterAd;

    /**
     * Time of the last pre-roll; null means the next check after the first-run flag allows an ad
     * immediately.
     */
    private Date lastPrerollPlayedDate;
    /**
     * Non-null only while waiting for a connection to come back; validateEnableBackgroundExecution
     * relies on this.
     */
    private SCRATCHTimer waitForConnectionTimer;
    private SCRATCHTimer pendingDisableBackgroundExecutionTimer;

    private SCRATCHObservableImpl<Boolean> isScanInProgessObservable = new SCRATCHObservableImpl<>(true);
    private SCRATCHTimer nextScanTimer;
    /**
     * Whether the user wants scanning on; kept through an ad so setHasPlayedVideoAd can restart
     * the scan timer.
     */
    private boolean scanActivated = false;
    /**
     * Start of the current scan interval, read by currentScanPercentageDone.
     */
    private Date scanStartDate;

    private SCRATCHObservable.Token waitingForPubToken;

    @ItchInject
    public PlayerLogicServiceImpl(PlayerService playerService, LifecycleService lifecycleService, Environment environment, DebugService debugService,
                                  LocalizedStringSource stringSource, SCRATCHConnectivityService connectivityService, ToastService toastService, SettingsService settingsService,
                                  ApplicationStateService applicationStateService, SCRATCHKeyValueStorage keyValueStorage, SCRATCHTimer.Factory timerFactory, AnalyticsService analyticsService,
                                  ApplicationDataService applicationDataService, AnalyticsController analyticsController) {
        this.playerService = playerService;
        this.lifecycleService = lifecycleService;
        this.environment = environment;
        this.debugService = debugService;
        this.stringSource = stringSource;
        this.connectivityService = connectivityService;
        this.toastService = toastService;
        this.settingsService = settingsService;
        this.applicationStateService = applicationStateService;
        this.keyValueStorage = keyValueStorage;
        this.timerFactory = timerFactory;
        this.analyticsService = analyticsService;
        this.applicationDataService = applicationDataService;
        this.analyticsController = analyticsController;

        // Each lifecycle change re-evaluates background execution, and going to the background
        // also ends any scan.
        lifecycleService.applicationState()
                .subscribe(new SCRATCHObservable.Callback<LifecycleService.ApplicationState>() {
                    @Override
                    public void onEvent(SCRATCHObservable.Token subscriptionToken, LifecycleService.ApplicationState applicationState) {
                        validateEnableBackgroundExecution();

                        if (applicationState == LifecycleService.ApplicationState.BACKGROUND) {
                            stopScan();
                        }
                    }
                });
        connectivityService.getConnectionTypeObservable()
                .subscribe(new SCRATCHObservable.Callback<SCRATCHConnectivityService.ConnectionType>() {
                    @Override
                    public void onEvent(SCRATCHObservable.Token subscriptionToken, SCRATCHConnectivityService.ConnectionType connectionType) {
                        networkStatusChanged(connectionType);
                    }
                });


        // Called once before subscribing, so the banner observable gets a value for the station
        // loaded at start.
        triggerPlayerBannerAdUnit();
        playerService.getLoadedStationAsync().subscribe(new SCRATCHObservable.Callback<Station>() {
            @Override
            public void onEvent(SCRATCHObservable.Token subscriptionToken, Station station) {
                triggerPlayerBannerAdUnit();

                // The loaded-station observable can emit null; only real stations are reported to
                // analytics.
                if (station != null) {
                    analyticsService.kruxTrackStationChange(StringHelper.sanitizeForAnalytics(station.name()));
                }
            }
        });

        initLastStation();

        // Gives the scan observable an initial false value for subscribers.
        isScanInProgessObservable.notifyEvent(false);
    }

    private void triggerPlayerBannerAdUnit() {
        // The loaded station may be null here; the ad unit is looked up for whatever is loaded.
        PhoneTabletPair adUnit = applicationDataService.adUnitForStation(playerService.getLoadedStation(), ApplicationDataService.AdType.PLAYER_BANNER);
        playerBannerAdUnitAdObservable.notifyEventIfChanged(adUnit);
    }

    private void initLastStation() {
        // Restores the station only when the stored text parses to a JSON object and maps to a
        // Station; it is loaded without starting playback.
        SCRATCHJsonParser jsonParser = SCRATCHConfiguration.createNewJsonParser();
        String jsonText = keyValueStorage.getString(LAST_STATIONS_STORAGE_KEY, null);
        if (jsonText != null) {
            SCRATCHJsonRootNode node = jsonParser.parse(jsonText);
            if (node.getObject() != null) {
                Station station = StationMapper.toObject(node.getObject());
                if (station != null) {
                    playerService.loadStationWithoutPlay(station);
                }
            }
        }


        // Registered after the restore. On every loaded-station change the stored value is cleared
        // first, so a null station or a failed serialization leaves no stale station behind.
        playerService.getLoadedStationAsync().subscribe(new SCRATCHObservable.Callback<Station>() {
            @Override
            public void onEvent(SCRATCHObservable.Token subscriptionToken, Station station) {
                keyValueStorage.putString(LAST_STATIONS_STORAGE_KEY, null);
                if (station != null) {
                    try {
                        SCRATCHJsonNode node = StationMapper.fromObject(station);
                        keyValueStorage.putString(LAST_STATIONS_STORAGE_KEY, node.toString());

                    } catch (Exception e) {
                        SCRATCHLogger.d("Station", "Failed to create a JSON represensation of a station");
                    }
                }
            }
        });
    }

    /**
     * With a usable connection, playback resumes only if a wait was in progress, and background
     * execution stays on for 5000 ms more. Otherwise, if the player is not stopped, mobile
     * playback with cellular streaming off is stopped and a new wait begins.
     */
    private void networkStatusChanged(SCRATCHConnectivityService.ConnectionType connectionType) {
        if (isStreamingEnabled(connectionType)) {
            if (waitForConnectionTimer != null) {
                playerService.play();
                stopWaitingForConnection(STATION_PLAYBACK_DISABLE_BACKGROUND_EXECUTION_DELAY);
            }
        } else {
            if (playerService.getState() != PlayerState.STOPPED) {
                if (connectionType == SCRATCHConnectivityService.ConnectionType.MOBILE && !settingsService.isCellularStreamingEnabled()) {
                    playerService.stop();
                }

                startWaitingForConnection();
            }
        }
    }

    @Override
    public boolean isStreamingEnabled() {
        SCRATCHConnectivityService.ConnectionType connectionType = ((SCRATCHObservableImpl<SCRATCHConnectivityService.ConnectionType>) connectivityService.getConnectionTypeObservable()).getLastResult();
        boolean canPlay = true;
        switch (connectionType) {
            case NO_INTERNET:
                toastService.show(new ToastData(stringSource.get(LocalizedString.STREAM_NO_NETWORK), ToastData.Duration.LONG));
                canPlay = false;
                break;
            case MOBILE:
                canPlay = isStreamingEnabled(connectionType);
                if (!canPlay) {
                    toastService.show(new ToastData(stringSource.get(LocalizedString.STREAM_CELLULAR_CONNECTION_DISABLED), ToastData.Duration.LONG));
                }
                break;
            default:
                break;
        }
        return canPlay;
    }

    @Override
    public SCRATCHObservable<Boolean> isScanInProgessObservable() {
        return isScanInProgessObservable;
    }

    @Override
    public double currentScanPercentageDone() {
        double rtnValue = 0;
        if (scanStartDate != null) {
            long timeInMs = new Date().getTime() - scanStartDate.getTime();
            rtnValue = Math.min(Math.max(0, timeInMs / (SCAN_DELAY_IN_SECONDS * 1000)), 1);
        }

        return rtnValue;
    }

    @Override
    public double scanDelayInSeconds() {
        return SCAN_DELAY_IN_SECONDS;
    }

    /**
     * Stricter than the public check: only WIFI, or MOBILE with cellular streaming enabled, counts
     * as usable, and no toast is shown.
     */
    private boolean isStreamingEnabled(SCRATCHConnectivityService.ConnectionType connectionType) {
        return connectionType == SCRATCHConnectivityService.ConnectionType.WIFI || (connectionType == SCRATCHConnectivityService.ConnectionType.MOBILE && settingsService.isCellularStreamingEnabled());
    }

    /**
     * Clears any earlier wait first so that only one wait timer exists. The timer is set before
     * validateEnableBackgroundExecution, so a backgrounded app gets background execution during
     * the wait.
     */
    private void startWaitingForConnection() {
        stopWaitingForConnection(0);

        waitForConnectionTimer = timerFactory.createNew();
        waitForConnectionTimer.schedule(new SCRATCHTimerCallback() {
            @Override
            public void onTimeCompletion() {
                stopWaitingForConnection(0);
            }
        }, WAIT_FOR_CONNNECTION_DELAY);

        validateEnableBackgroundExecution();

    }

    /**
     * Cancels both the wait timer and any pending disable, so at most one pending disable timer
     * exists. A delay of 0 disables background execution at once; otherwise it is disabled when
     * the delay elapses.
     */
    private void stopWaitingForConnection(int keepAppBackgroundDelayMs) {
        if (waitForConnectionTimer != null) {
            waitForConnectionTimer.cancel();
            waitForConnectionTimer = null;
        }


        if (pendingDisableBackgroundExecutionTimer != null) {
            pendingDisableBackgroundExecutionTimer.cancel();
            pendingDisableBackgroundExecutionTimer = null;
        }


        if (keepAppBackgroundDelayMs == 0) {
            enableBackgroundExecution(false);

        } else {
            pendingDisableBackgroundExecutionTimer = timerFactory.createNew();
            pendingDisableBackgroundExecutionTimer.schedule(new SCRATCHTimerCallback() {
                @Override
                public void onTimeCompletion() {
                    enableBackgroundExecution(false);
                    pendingDisableBackgroundExecutionTimer = null;
                }
            }, keepAppBackgroundDelayMs);

        }
    }

    /**
     * Background execution is wanted only while waiting for a connection and the app is in the
     * background.
     */
    private void validateEnableBackgroundExecution() {
        if (waitForConnectionTimer != null && lifecycleService.getApplicationState() == LifecycleService.ApplicationState.BACKGROUND) {
            enableBackgroundExecution(true);

        } else {
            enableBackgroundExecution(false);
        }
    }

    private void enableBackgroundExecution(boolean enable) {
        if (enable != backgroundExecutionEnabled) {
            applicationStateService.enableBackgroundExecution(enable);
            backgroundExecutionEnabled = enable;
        }
    }

    @Override
    public void loadStation(Station station, boolean playAd, AnalyticsController.ActionOrigin actionOrigin) {
        if (station != null) {
            analyticsController.trackPlayerAction(AnalyticsController.PlayerAction.START_STATION, actionOrigin, station);
        }
        playStation(station, playAd);
    }

    /**
     * Any connection wait ends first. With an ad due, playback is stopped and the station is
     * loaded without playing, then remembered so setHasPlayedVideoAd can load it through
     * playerService.loadStation after the ad. shouldPlayVideoAd is consulted only when playAd is
     * true.
     */
    private void playStation(Station station, boolean playAd) {
        stopWaitingForConnection(0);

        if (canPlay()) {
            if (playAd && shouldPlayVideoAd()) {
                playerService.stop();
                playerService.loadStationWithoutPlay(station);
                stationToLoadAfterAd = station;
                videoAdsUrlObservable.notifyEvent(buildVideoUrls());

            } else {
                stationToLoadAfterAd = null;
                playerService.loadStation(station);
            }
        }
    }

    @Override
    public void playCurrentStation(AnalyticsController.ActionOrigin actionOrigin, boolean skipAd) {
        stopWaitingForConnection(0);
        // Ignored while a pre-roll is pending. skipAd calls setHasPlayedVideoAd while nothing is
        // pending, so it only stamps lastPrerollPlayedDate to now, which blocks a new ad for three
        // minutes (after the first run).
        if (!isPrerollPlaying()) {
            if (skipAd) {
                setHasPlayedVideoAd();
            }

            if (canPlay()) {
                analyticsController.trackPlayerAction(AnalyticsController.PlayerAction.START_STATION, actionOrigin, null);
                stationToLoadAfterAd = null;

                if (shouldPlayVideoAd()) {
                    // Resumes the current station only after the ad, through setHasPlayedVideoAd.
                    playCurrentStationAfterAd = true;
                    videoAdsUrlObservable.notifyEvent(buildVideoUrls());

                } else {
                    playCurrentStationAfterAd = false;
                    playerService.play();
                }
            }
        }
    }

    @Override
    public void stop(AnalyticsController.ActionOrigin actionOrigin) {
        analyticsController.trackPlayerAction(AnalyticsController.PlayerAction.STOP_STATION, actionOrigin, null);

        stopScan();
        stopWaitingForConnection(0);
        playerService.stop();
    }

    /**
     * Refuses playback when the connection is unusable (showing a toast) or while an ad is
     * pending.
     */
    private boolean canPlay() {
        return isStreamingEnabled() && !isPrerollPlaying();
    }

    /**
     * Custom parameters combine the ad identifiers, when both are present, with an ss list that
     * always starts with radioplay followed by the station's own ss values. For example identifier
     * abc, segment s1 and ss [x, y] give u=abc&ksgmt=s1&ss=radioplay,x,y, encoded as
     * u%3Dabc%26ksgmt%3Ds1%26ss%3Dradioplay%2Cx%2Cy.
     */
    private PhoneTabletPair buildVideoUrls() {

        String identifier = analyticsService.advertisingIdentifier();
        String segment = analyticsService.kruxSegment();

        String custParameters = "";
        if (identifier != null && segment != null) {
            custParameters = String.format("u=%1$s&ksgmt=%2$s", identifier, segment);
        }

        // Prefers the station waiting for the ad over the loaded one; the result may be null, and
        // in that case only the identifier part is used.
        Station station = stationToLoadAfterAd != null ? stationToLoadAfterAd : playerService.getLoadedStation();
        if (station != null) {
            if (!custParameters.isEmpty()) {
                custParameters += "&";
            }
            List<String> ssToAdds = new ArrayList<>();
            ssToAdds.add("radioplay");
            if (SCRATCHCollectionUtils.isNotEmpty(station.ss())) {
                ssToAdds.addAll(station.ss());
            }
            custParameters += "ss=";

            for (int i = 0; i < ssToAdds.size(); i++) {
                custParameters += ssToAdds.get(i);

                if (i != ssToAdds.size() - 1) {
                    custParameters += ",";
                }
            }
        }

        if (!custParameters.isEmpty()) {
            try {
                custParameters = URLEncoder.encode(custParameters, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                custParameters = "";
            }
        }

        PhoneTabletPair adUnit = applicationDataService.adUnitForStation(station, ApplicationDataService.AdType.VIDEO_URL);
        boolean isFrench = applicationDataService.isStationFrench(station);

        // Phone and tablet URLs share the size and parameters and differ only in the ad unit.
        String phoneUrl = String.format(AD_VIDEO_URL, environment.preRollSize(isFrench), adUnit.getPhoneValue(), custParameters);
        String tabletUrl = String.format(AD_VIDEO_URL, environment.preRollSize(isFrench), adUnit.getTabletValue(), custParameters);

        return new PhoneTabletPair(phoneUrl, tabletUrl);
    }

    @Override
    public SCRATCHObservable<PhoneTabletPair> playerBannerAdUnitObservable() {
        return playerBannerAdUnitAdObservable;
    }

    @Override
    public boolean shouldPlayVideoAd() {
        boolean rtnValue = false;

        if (!keyValueStorage.getBoolean(FIRST_PREROLL_PLAYED, false)) {
            keyValueStorage.putBoolean(FIRST_PREROLL_PLAYED, true);
            lastPrerollPlayedDate = new Date();

        } else if (!debugService.isVideoPrerollDisabled()) {
            // At most one preroll every three minutes
            rtnValue = lastPrerollPlayedDate == null || SCRATCHDateUtils.compareDateMs(new Date(), lastPrerollPlayedDate) > 180000L;
        }

        return rtnValue;
    }

    @Override
    public void setHasPlayedVideoAd() {
        if (stationToLoadAfterAd != null) {
            playerService.loadStation(stationToLoadAfterAd);

        } else if (playCurrentStationAfterAd) {
            playerService.play();
        }

        lastPrerollPlayedDate = new Date();
        stationToLoadAfterAd = null;
        playCurrentStationAfterAd = false;

        if (scanActivated) {
            startScan();
        }

    }

    @Override
    public void resetVideoAdFlags() {
        stationToLoadAfterAd = null;
        playCurrentStationAfterAd = false;
        lastPrerollPlayedDate = null;
    }

    @Override
    public void toggleScan(AnalyticsController.ActionOrigin actionOrigin) {
        scanActivated = !scanActivated;
        cancelScanTimer();
        if (scanActivated) {
            doScan();
        } else {
            isScanInProgessObservable.notifyEvent(false);
        }
    }

    @Override
    public void goToPreviousStation(AnalyticsController.ActionOrigin actionOrigin, boolean skipAd) {
        // Ignored while an ad is pending; a scan in progress is stopped before the move, and the
        // new station may itself get a pre-roll.
        if (!isPrerollPlaying()) {
            if (skipAd) {
                setHasPlayedVideoAd();
            }
            Station previousStation = getPreviousScanStation();
            if (previousStation != null) {
                analyticsController.trackPlayerAction(AnalyticsController.PlayerAction.PREVIOUS_STATION, actionOrigin, previousStation);
                stopScan();
                playStation(previousStation, true);
            }
        }
    }

    @Override
    public void goToNextStation(AnalyticsController.ActionOrigin actionOrigin, boolean skipAd) {
        if (!isPrerollPlaying()) {
            if (skipAd) {
                setHasPlayedVideoAd();
            }
            Station nextStation = getNextScanStation();
            if (nextStation != null) {
                analyticsController.trackPlayerAction(AnalyticsController.PlayerAction.NEXT_STATION, actionOrigin, nextStation);
                stopScan();
                playStation(nextStation, true);
            }
        }
    }

    /**
     * True from the moment an ad is requested until setHasPlayedVideoAd or resetVideoAdFlags
     * clears the markers.
     */
    private boolean isPrerollPlaying() {
        return playCurrentStationAfterAd || stationToLoadAfterAd != null;
    }

    @Override
    public SCRATCHObservable<PhoneTabletPair> videoAdsUrlObservable() {
        return videoAdsUrlObservable;
    }

    private void stopScan() {
        isScanInProgessObservable.notifyEvent(false);
        scanActivated = false;
        cancelScanTimer();
    }

    /**
     * Cancels the scan timer and, when one is held, the token subscription, leaving scanActivated
     * as it is.
     */
    private void cancelScanTimer() {
        if (nextScanTimer != null) {
            nextScanTimer.cancel();
            nextScanTimer = null;
        }

        if (waitingForPubToken != null) {
            waitingForPubToken.cancel();
            waitingForPubToken = null;
        }
    }

    /**
     * One scan step: move to the next station and schedule the following step. If
     * shouldPlayVideoAd, checked again right after playStation, says an ad is due, no timer is
     * set, and setHasPlayedVideoAd restarts the scan after the ad. When playback is not possible,
     * the scan switches itself off.
     */
    private void doScan() {
        if (canPlay()) {
            Station nextStation = getNextScanStation();
            if (nextStation != null) {
                analyticsController.trackPlayerAction(AnalyticsController.PlayerAction.SCAN_STATION, AnalyticsController.ActionOrigin.INTERNAL, nextStation);
                playStation(nextStation, true);
                if (shouldPlayVideoAd()) {
                    return;
                }
            }
            // Reached also when no next station exists, so the scan keeps retrying every interval.
            startScan();
        } else {
            cancelScanTimer();
            scanActivated = false;
            isScanInProgessObservable.notifyEvent(false);
        }
    }

    /**
     * Resets the progress start and replaces any earlier timer. The cast applies before the
     * multiplication: (long) 10 * 1000 = 10000 ms, after which doScan runs and schedules the next
     * step, looping until the scan is stopped.
     */
    private void startScan() {
        scanStartDate = new Date();
        isScanInProgessObservable.notifyEvent(true);

        cancelScanTimer();
        nextScanTimer = timerFactory.createNew();
        nextScanTimer.schedule(new SCRATCHTimerCallback() {
            @Override
            public void onTimeCompletion() {
                doScan();
            }
        }, (long) SCAN_DELAY_IN_SECONDS * 1000);
    }

    private Station getPreviousScanStation() {
        return getNextStationWithOffset(-1);
    }

    private Station getNextScanStation() {
        return getNextStationWithOffset(1);
    }

    /**
     * Steps through the scan list with wrap-around. With 5 stations, index 0 and offset -1 give -1
     * + 5 = 4, and index 4 and offset +1 give 5 % 5 = 0. When nothing is loaded or the loaded
     * station is not in the list, the first station is chosen.
     */
    private Station getNextStationWithOffset(int offset) {
        Station rtnValue = null;

        List<Station> stations = applicationDataService.stationsForScan();
        if (stations != null && !stations.isEmpty()) {
            Station currentStation = playerService.getLoadedStation();
            if (currentStation == null) {
                rtnValue = stations.get(0);

            } else {
                int currentStationIndex = stations.indexOf(currentStation);

                if (currentStationIndex == -1) {
                    rtnValue = stations.get(0);

                } else {
                    currentStationIndex += offset;

                    if (currentStationIndex < 0) {
                        currentStationIndex += stations.size();
                    } else if (currentStationIndex >= stations.size()) {
                        currentStationIndex = currentStationIndex % stations.size();
                    }

                    Station nextStation = stations.get(currentStationIndex);
                    // With a single-station list the step lands on the current station, which
                    // counts as no next station.
                    if (!nextStation.equals(currentStation)) {
                        rtnValue = nextStation;
                    }
                }
            }
        }

        // A null or empty list, or no different station, shows the no-more-stations toast and
        // returns null.
        if (rtnValue == null) {
            toastService.show(new ToastData(stringSource.get(LocalizedString.SCAN_NO_MORE_STATIONS), ToastData.Duration.SHORT));
        }

        return rtnValue;
    }
}
