/*
 * Declares the analytics-tracking contract and the vocabularies it reports in. Each enum pairs a
 * constant with fixed string labels read through getters, so callers pass typed values while
 * implementations can send the strings. ActionOrigin says where a player command was issued,
 * Action names account, recommendation and station-contact interactions, Page names screens, and
 * PlayerAction names player commands. trackPlayerAction joins a PlayerAction, an ActionOrigin and
 * a Station in one event.
 */
package ca.zenvazo.iheartradio.controller;

import ca.zenvazo.iheartradio.model.Station;

public interface AnalyticsController {

    /**
     * Source of a player command: key is its display label and layout takes one of two values,
     * "extended" or "banner", across all nine constants, e.g. CAR_PLAY gives "Player
     * fullscreen"-style label "CarPlay" with layout "extended".
     */
    enum ActionOrigin {
        PLAYER_FULL_SCREEN("Player fullscreen", "extended"),
        PLAYER_BANNER("Player banner", "banner"),
        STATIONS_LIST("Stations List", "banner"),
        STATION_LOCAL_SCREEN("Station Local screen", "banner"),
        IOS_HOME_SCREEN_QUICK_ACTION("iOS Home Screen Quick Action", "banner"),
        CAR_PLAY("CarPlay", "extended"),
        ANDROID_AUTO("Android Auto", "extended"),
        OS_COMMAND("OS Command", "extended"),
        INTERNAL("Internal", "banner");

        private final String key;
        private final String layout;

        ActionOrigin(String key, String layout) {
            this.key = key;
            this.layout = layout;
        }

        public String getKey() {
            return key;
        }

        public String getLayout() {
            return layout;
        }
    }

    /**
     * Interactions with lowercase snake_case keys, grouped as login and account creation per
     * provider, password recovery, recommendations, profile saving and station contact by SMS,
     * email or phone.
     */
    enum Action {
        FACEBOOK_LOGIN("facebook_login"),
        TWITTER_LOGIN("twitter_login"),
        GOOGLE_LOGIN("google_login"),
        EMAIL_LOGIN("email_login"),
        FACEBOOK_CREATE_ACCOUNT("facebook_create_account"),
        TWITTER_CREATE_ACCOUNT("twitter_create_account"),
        GOOGLE_CREATE_ACCOUNT("google_create_account"),
        EMAIL_CREATE_ACCOUNT("email_create_account"),
        LOGOUT("logout"),

        RESET_PASSWORD("reset_password"),
        FORGOT_PASSWORD("forgot_password"),

        SHOW_MORE_FOR_YOU("show_more_in_for_you"),
        IMPROVE_RECOMMENDATIONS("improve_recommendations"),

        SAVE_PROFILE("save_profile"),

        PLAYER_SMS("station_interaction_sms"),
        PLAYER_EMAIL("station_interaction_email"),
        PLAYER_PHONE("station_interaction_phone");

        private final String key;

        Action(String key) {
            this.key = key;
        }

        public String getKey() {
            return key;
        }
    }

    /**
     * Screen identifiers; keys are not unique, since HOME_LOCAL_RADIO and LIVE_RADIO_LOCAL_RADIO
     * both carry "Local radio", so mapping a key back to a constant cannot tell those two apart.
     */
    enum Page {
        WELCOME("Welcome"),
        LOGIN("Login"),
        FORGOT_PASSWORD("Forgot password"),
        UPGRADE_ACCOUNT("Upgrade account"),
        LINK_ACCOUNT("Link account"),
        OM_INTRO("One membership intro"),
        OM_READ_MORE("One membership read more"),
        CREATE_ACCOUNT("Create account"),
        MISSING_INFO("Missing info"),
        PREFERRED_CATEGORIES("Preferred categories"),

        MENU("Main menu"),
        HOME_FOR_YOU("For you"),
        HOME_MY_STATIONS("My stations"),
        HOME_LOCAL_RADIO("Local radio"),
        SEARCH("Search"),

        PLAYER_FULL_SCREEN("Player fullscreen"),

        LIVE_RADIO_LOCAL_RADIO("Local radio"),
        LIVE_RADIO_CITIES("Cities"),
        LIVE_RADIO_CITIES_DETAIL("Cities stations list"),
        LIVE_RADIO_STYLES("Styles"),
        LIVE_RADIO_STYLES_DETAIL("Style station list"),

        LOCAL_NEWS("news"),
        LOCAL_EVENTS("events"),
        LOCAL_CONTESTS("contest"),
        LOCAL_INFO("station detail"),
        LOCAL_LANGUAGE_NOTIFICATION("language notification"),

        PERFECT_FOR("Perfect For"),
        PERFECT_FOR_DETAIL("Perfect for station list"),

        LISTENING_HISTORY("Listening history"),

        SLEEP_TIMER("Sleep timer"),
        SETTINGS("Settings"),
        PROFILE("Profile"),

        STATION_DETAIL("Station detail"),

        VOLUME_INFO("Volume page");

        private final String key;

        Page(String key) {
            this.key = key;
        }

        public String getKey() {
            return key;
        }
    }

    /**
     * Player commands carry two labels, a short button name and a longer link title, e.g.
     * STOP_STATION gives "Stop" and "player pause".
     */
    enum PlayerAction {
        START_STATION("Play", "stream start"),
        STOP_STATION("Stop", "player pause"),
        PREVIOUS_STATION("Previous", "previous page"),
        NEXT_STATION("Next", "next page"),
        SCAN_STATION("Scan", "scan");

        private final String key;
        private final String linkTitle;

        PlayerAction(String key, String linkTitle) {

            this.key = key;
            this.linkTitle = linkTitle;
        }

        public String getKey() {
            return key;
        }

        public String getLinkTitle() {
            return linkTitle;
        }
    }

    //////////////////
    // Message intent to track
    /////////////////
    void trackPage(Page page, String section);

    void trackAction(Action action);

    /**
     * Records a search term together with how many results it produced.
     */
    void trackSearch(String searchTerm, int nbResults);

    /**
     * Reports a player command with where it was issued and the station it concerns; the
     * ActionOrigin also supplies a layout label.
     */
    void trackPlayerAction(PlayerAction action, ActionOrigin origin, Station station);

    void trackAddToFavorite(Station station);

    void trackRemoveFromFavorite(Station station);

    /**
     * Duration is in seconds, the same unit SleepTimerController.setTimer takes.
     */
    void trackSleepTimer(long timeInSeconds);

    void trackLocalLinkClick(String url);

    /**
     * Paired notifications marking the start and the end of a video ad.
     */
    void videoAdsStarted();

    void videoAdsCompleted();
}
