/*
 * Turns UI events such as page views, actions, searches, player interactions, favorite changes and
 * sleep timer settings into analytics calls. Each track method first calls buildCommonProperties,
 * which puts the following into a fresh map of string values: channel, environment, language,
 * login state, member id, playback state, cellular setting, and the current station with its show
 * name. The method then adds its own event-specific keys and hands the map, together with an event
 * name, to AnalyticsService. The two video ad methods skip the map and fire krux events that carry
 * the sanitized name of the loaded station.
 */
package ca.zenvazo.iheartradio.controller.impl;

import ca.zenvazo.iheartradio.controller.AnalyticsController;
import ca.zenvazo.iheartradio.environment.Environment;
import ca.zenvazo.iheartradio.model.Station;
import ca.zenvazo.iheartradio.model.StationType;
import ca.zenvazo.iheartradio.player.PlayerState;
import ca.zenvazo.iheartradio.service.AnalyticsService;
import ca.zenvazo.iheartradio.service.AuthenticationService;
import ca.zenvazo.iheartradio.service.PlayerService;
import ca.zenvazo.iheartradio.service.SettingsService;
import ca.zenvazo.iheartradio.service.ShowScheduleService;
import ca.zenvazo.iheartradio.utils.StringHelper;

import com.dralanor.circumflex.LocalizedStringSource;
import com.dralanor.itch.core.ItchComponent;
import com.dralanor.itch.core.ItchInject;
import com.dralanor.scratch.core.SCRATCHStringUtils;

import java.util.HashMap;
import java.util.Map;

@ItchComponent(AnalyticsController.class)
public class AnalyticsControllerImpl implements AnalyticsController {
    /**
     * Property keys sent to AnalyticsService. CHANNEL through STREAM_TYPE, together with
     * RADIO_SHOW_NAME, are filled by buildCommonProperties; the remaining keys are set only by
     * specific track methods.
     */
    private static final String CONTENT_TITLE = "zenvazo.content_title";
    private static final String CHANNEL = "zenvazo.channel";
    private static final String ENVIRONMENT = "zenvazo.environment";
    private static final String LANGUAGE = "zenvazo.language";
    private static final String LOGIN_STATE = "zenvazo.login_state";
    private static final String MEMBER_ID = "zenvazo.member_id";
    private static final String B_STREAM_PLAYING = "zenvazo.b_stream_playing";
    private static final String CELLULAR_STREAMING_ENABLED = "zenvazo.cellular_streaming_enabled";
    private static final String RADIO_STATION_NAME = "zenvazo.radio_station_name";
    private static final String STREAM_TYPE = "zenvazo.stream_type";
    private static final String RADIO_STATION_SEARCH_KEYWORD = "zenvazo.search_keyword";
    private static final String RADIO_STATION_SEARCH_RESULTS = "zenvazo.search_results";
    private static final String RADIO_STATION_SLEEP_TIMER_DURATION = "zenvazo.sleep_timer_duration";
    private static final String RADIO_STATION_STREAM_INTERACTION = "zenvazo.stream_interaction";
    private static final String RADIO_STATION_STREAM_INTERACTION_ORIGIN = "zenvazo.stream_interaction_origin";
    private static final String RADIO_SHOW_NAME = "zenvazo.radio_show_name";
    private static final String PLAYER_LAYOUT = "zenvazo.player_layout";
    private static final String SUB_SECTION_1 = "zenvazo.sub_section1";
    private static final String SUB_SECTION_2 = "zenvazo.sub_section2";
    private static final String LINK_TITLE = "zenvazo.link_title";
    private static final String FAVORITE_STATION_NAME = "zenvazo.favorite_station_name";
    private static final String PAGE_STATE = "zenvazo.page_state";
    private static final String DESTINATION_URL = "zenvazo.destination_url";

    /* Subsections */
    private static final String LOGIN_SCREENS = "login screens";
    /**
     * Used as SUB_SECTION_1 values by trackPage. Other pages use inline literals such as
     * "settings" or "player fullscreen".
     */
    private static final String HOME_SECTION = "home";
    private static final String LIVE_RADION_SECTION = "live radio";
    private static final String LOCAL_SECTION = "local";

    /**
     * These services are queried afresh on every event rather than cached, so each event reflects
     * state at the moment of the call.
     */
    private final AnalyticsService analyticsService;
    private final Environment environment;
    private final LocalizedStringSource stringSource;
    private final AuthenticationService authenticationService;
    private final PlayerService playerService;
    private final SettingsService settingsService;
    private final ShowScheduleService showScheduleService;

    @ItchInject
    public AnalyticsControllerImpl(AnalyticsService analyticsService,
                                   Environment environment,
                                   LocalizedStringSource stringSource,
                                   AuthenticationService authenticationService,
                                   PlayerService playerService,
                                   SettingsService settingsService,
                                   ShowScheduleService showScheduleService) {
        this.analyticsService = analyticsService;
        this.environment = environment;
        this.stringSource = stringSource;
        this.authenticationService = authenticationService;
        this.playerService = playerService;
        this.settingsService = settingsService;
        this.showScheduleService = showScheduleService;
    }

    /**
     * The page name defaults to the page key in lower case. For the local, cities detail, styles
     * detail and perfect-for pages, a non-null context replaces it verbatim, without lowercasing.
     * For example, LIVE_RADIO_STYLES_DETAIL with context "Rock" sends the name "Rock", with
     * sub_section1 "live radio" and sub_section2 "styles".
     */
    @Override
    public void trackPage(Page page, String context) {
        Map<String, String> properties = buildCommonProperties(null);
        String pageName = page.getKey().toLowerCase();

        // Pages with no case here fall to default and get no subsection keys, only the common
        // properties and the content title.
        switch (page) {
            // All nine login-flow pages share the LOGIN_SCREENS subsection and keep their
            // lowercased key as the name.
            case WELCOME:
                properties.put(SUB_SECTION_1, LOGIN_SCREENS);
                break;
            case LOGIN:
                properties.put(SUB_SECTION_1, LOGIN_SCREENS);
                break;
            case FORGOT_PASSWORD:
                properties.put(SUB_SECTION_1, LOGIN_SCREENS);
                break;
            case UPGRADE_ACCOUNT:
                properties.put(SUB_SECTION_1, LOGIN_SCREENS);
                break;
            case LINK_ACCOUNT:
                properties.put(SUB_SECTION_1, LOGIN_SCREENS);
                break;
            case OM_INTRO:
                properties.put(SUB_SECTION_1, LOGIN_SCREENS);
                break;
            case OM_READ_MORE:
                properties.put(SUB_SECTION_1, LOGIN_SCREENS);
                break;
            case CREATE_ACCOUNT:
                properties.put(SUB_SECTION_1, LOGIN_SCREENS);
                break;
            case MISSING_INFO:
                properties.put(SUB_SECTION_1, LOGIN_SCREENS);
                break;
            case HOME_FOR_YOU:
                properties.put(SUB_SECTION_1, HOME_SECTION);
                break;
            case HOME_MY_STATIONS:
                properties.put(SUB_SECTION_1, HOME_SECTION);
                break;
            case HOME_LOCAL_RADIO:
                properties.put(SUB_SECTION_1, HOME_SECTION);
                break;
            // Local pages are reported under the context name when one is given, so separate local
            // items show up as separate pages. A null context keeps the lowercased key.
            case LOCAL_NEWS:
                if (context != null) {
                    pageName = context;
                }

                properties.put(SUB_SECTION_1, LOCAL_SECTION);
                break;
            case LOCAL_CONTESTS:
                if (context != null) {
                    pageName = context;
                }

                properties.put(SUB_SECTION_1, LOCAL_SECTION);
                break;
            case LOCAL_EVENTS:
                if (context != null) {
                    pageName = context;
                }

                properties.put(SUB_SECTION_1, LOCAL_SECTION);
                break;
            case LOCAL_INFO:
                if (context != null) {
                    pageName = context;
                }

                properties.put(SUB_SECTION_1, LOCAL_SECTION);
                break;
            case LIVE_RADIO_LOCAL_RADIO:
                properties.put(SUB_SECTION_1, LIVE_RADION_SECTION);
                break;
            case LIVE_RADIO_CITIES:
                properties.put(SUB_SECTION_1, LIVE_RADION_SECTION);
                break;
            // Detail pages add SUB_SECTION_2 so that cities and styles can be told apart under the
            // same live radio subsection.
            case LIVE_RADIO_CITIES_DETAIL:
                if (context != null) {
                    pageName = context;
                }

                properties.put(SUB_SECTION_1, LIVE_RADION_SECTION);
                properties.put(SUB_SECTION_2, "cities");
                break;
            case LIVE_RADIO_STYLES:
                properties.put(SUB_SECTION_1, LIVE_RADION_SECTION);
                break;
            case LIVE_RADIO_STYLES_DETAIL:
                if (context != null) {
                    pageName = context;
                }

                properties.put(SUB_SECTION_1, LIVE_RADION_SECTION);
                properties.put(SUB_SECTION_2, "styles");

                break;
            case PERFECT_FOR_DETAIL:
                if (context != null) {
                    pageName = context;
                }

                properties.put(SUB_SECTION_1, "perfect for");
                break;
            case PROFILE:
                properties.put(SUB_SECTION_1, "settings");
                break;
            case STATION_DETAIL:
                properties.put(SUB_SECTION_1, "player fullscreen");
                break;
            case VOLUME_INFO:
                properties.put(SUB_SECTION_1, "player fullscreen");
                break;
            default:
                break;
        }

        // Set content title
        properties.put(CONTENT_TITLE, pageName);

        // The same page name is used both as the event name and as CONTENT_TITLE, so a
        // context-supplied name becomes the tracked page itself.
        analyticsService.trackPage(pageName, properties);
    }

    /**
     * Only the three player contact actions add PAGE_STATE link_click and a LINK_TITLE of
     * interact:sms, interact:email or interact:phone; every other action sends just the common
     * properties. The event name is the action key unchanged, not lowercased.
     */
    @Override
    public void trackAction(Action action) {
        Map<String, String> properties = buildCommonProperties(null);

        switch (action) {
            case PLAYER_SMS:
                properties.put(PAGE_STATE, "link_click");
                properties.put(LINK_TITLE, "interact:sms");
                break;
            case PLAYER_EMAIL:
                properties.put(PAGE_STATE, "link_click");
                properties.put(LINK_TITLE, "interact:email");
                break;
            case PLAYER_PHONE:
                properties.put(PAGE_STATE, "link_click");
                properties.put(LINK_TITLE, "interact:phone");
                break;
            default:
                break;
        }

        analyticsService.trackAction(action.getKey(), properties);
    }

    /**
     * The link title is always "Show more". destinationUrl is stored as given, and a null url goes
     * into the HashMap as a null value.
     */
    @Override
    public void trackLocalLinkClick(String destinationUrl) {
        Map<String, String> properties = buildCommonProperties(null);

        properties.put(PAGE_STATE, "link_click");
        properties.put(LINK_TITLE, "Show more");
        properties.put(DESTINATION_URL, destinationUrl);

        analyticsService.trackAction("link_local_click", properties);
    }

    @Override
    public void trackSearch(String keyword, int resultsCount) {
        Map<String, String> properties = buildCommonProperties(null);

        properties.put(RADIO_STATION_SEARCH_KEYWORD, keyword);
        // The count is sent as a decimal string, so 12 becomes "12", because every value in the
        // map is a String.
        properties.put(RADIO_STATION_SEARCH_RESULTS, Integer.toString(resultsCount));

        analyticsService.trackAction("search", properties);
    }

    /**
     * The given station is passed to buildCommonProperties, so the station keys describe it even
     * if the player has another station loaded; a null station falls back to the loaded one.
     * action and origin must be non-null because their getters are dereferenced.
     */
    @Override
    public void trackPlayerAction(PlayerAction action, ActionOrigin origin, Station station) {
        Map<String, String> properties = buildCommonProperties(station);

        properties.put(PAGE_STATE, "stream_interaction");
        properties.put(RADIO_STATION_STREAM_INTERACTION, action.getKey().toLowerCase());
        properties.put(RADIO_STATION_STREAM_INTERACTION_ORIGIN, origin.getKey().toLowerCase());
        // Interaction, origin, layout and link title are all lowercased before they are stored.
        properties.put(PLAYER_LAYOUT, origin.getLayout().toLowerCase());
        properties.put(LINK_TITLE, action.getLinkTitle().toLowerCase());

        analyticsService.trackAction("stream_interaction", properties);
    }

    /**
     * Common properties are built from the loaded station (null argument). The favorited station
     * is reported separately under FAVORITE_STATION_NAME, with its name not lowercased.
     */
    @Override
    public void trackAddToFavorite(Station station) {
        Map<String, String> properties = buildCommonProperties(null);

        properties.put(FAVORITE_STATION_NAME, station.name());
        properties.put(PAGE_STATE, "link_click");
        properties.put(LINK_TITLE, "add to favorites");


        analyticsService.trackAction("add_to_favorite", properties);
    }

    /**
     * Unlike trackAddToFavorite, this sets no PAGE_STATE or LINK_TITLE, only the station name.
     */
    @Override
    public void trackRemoveFromFavorite(Station station) {
        Map<String, String> properties = buildCommonProperties(null);

        properties.put(FAVORITE_STATION_NAME, station.name());

        analyticsService.trackAction("remove_from_favorite", properties);
    }

    @Override
    public void trackSleepTimer(long seconds) {
        Map<String, String> properties = buildCommonProperties(null);

        // The duration is sent in seconds as a decimal string, so 900 becomes "900".
        properties.put(RADIO_STATION_SLEEP_TIMER_DURATION, Long.toString(seconds));

        analyticsService.trackAction("sleep_timer_duration", properties);
    }

    @Override
    public void videoAdsStarted() {
        // Sends a fixed krux event id with the sanitized name of the station currently loaded in
        // the player.
        analyticsService.kruxFireEvent("I-QyPg30", cleanCurrentStationName());
    }

    @Override
    public void videoAdsCompleted() {
        analyticsService.kruxFireEvent("I-QyYoSx", cleanCurrentStationName());
    }

    /**
     * When no station is loaded, the sanitizer receives the initial empty name instead of null.
     */
    private String cleanCurrentStationName() {
        String stationName = "";
        Station loadedStation = playerService.getLoadedStation();
        if(loadedStation != null) {
            stationName = loadedStation.name();
        }

        return StringHelper.sanitizeForAnalytics(stationName);
    }

    /**
     * Returns a new HashMap on every call, so callers can add keys without affecting other events.
     * A non-null station argument takes the place of the player's loaded station for the
     * station-specific keys.
     */
    private Map<String, String> buildCommonProperties(Station station) {
        Map<String, String> properties = new HashMap<>();

        properties.put(CHANNEL, "iheart radio");
        properties.put(ENVIRONMENT, environment.name().toLowerCase());
        properties.put(LANGUAGE, stringSource.getCurrentLocale().toLowerCase());
        properties.put(LOGIN_STATE, authenticationService.isLogged() ? "logged in" : "logged out");

        // Member ID
        if (authenticationService.isLogged() && SCRATCHStringUtils.isNotEmpty(authenticationService.userProfile().uid())) {
            // MEMBER_ID is added only when the user is logged in and the uid is not empty;
            // otherwise the key is left out entirely rather than sent empty.
            properties.put(MEMBER_ID, authenticationService.userProfile().uid());
        }

        /** B stream playing */
        properties.put(B_STREAM_PLAYING, playerService.getState() == PlayerState.PLAYING ?
                "true" : "false");

        // Celular streaming
        properties.put(CELLULAR_STREAMING_ENABLED, settingsService.isCellularStreamingEnabled() ?
                "true" : "false");

        // Current station properties
        Station loadedStation = station;
        // A null argument falls back to the station the player has loaded. If that is also null,
        // no station name, stream type or show name keys are added.
        if(loadedStation == null) {
            loadedStation = playerService.getLoadedStation();
        }

        if (loadedStation != null) {
            properties.put(RADIO_STATION_NAME, loadedStation.name().toLowerCase());
            // LIVE_RADIO stations are reported as "mainstream" and every other station type as "b
            // stream".
            properties.put(STREAM_TYPE, loadedStation.type() == StationType.LIVE_RADIO ? "mainstream" : "b stream");

            // Reads whatever result the show name observable currently holds instead of waiting
            // for a new one. A null result leaves RADIO_SHOW_NAME out.
            String showName = showScheduleService.showNameObservable(loadedStation).getLastResult();
            if(showName != null) {
                properties.put(RADIO_SHOW_NAME, showName.toLowerCase());
            }
        }

        return properties;
    }
}
