/*
 * Provides symbolic names for the string keys under which user-facing text is looked up, in two
 * parallel forms. Each enum constant receives its key string once, from a literal passed to the
 * constructor, and key() returns that stored string, so a constant can be handed to any code
 * expecting the imported LocalizedStringKey type. The nested Keys interface repeats the same
 * constant names and key strings as plain String constants. Being compile-time constants, they can
 * appear where a call to key() cannot, such as annotation values and string switch labels. Nothing
 * links the two lists, so they agree only while both are edited together. No translated text is
 * held here, only the keys.
 */
package ca.zenvazo.iheartradio;

import com.dralanor.circumflex.LocalizedStringKey;

/**
 * Java enum rules govern these constants. Each one is created once when the class initializes and
 * compares by identity. Its ordinal follows declaration order, so ordinal(), compareTo() and the
 * order of values() all depend on where an entry is written. valueOf(String) matches the constant
 * name, not the key: valueOf("ACTION_SEARCH") returns ACTION_SEARCH, while
 * valueOf("action_search") throws IllegalArgumentException. Finding a constant from its key string
 * means scanning values() and comparing each key() with equals, since no reverse map is kept.
 */
public enum LocalizedString implements LocalizedStringKey {
    /**
     * Key strings here are the constant name in lowercase, as ACTION_SEARCH gives "action_search".
     * key() returns the literal written in the constructor call, not a value derived from the
     * name. Renaming a constant therefore leaves its key unchanged, and editing the literal
     * changes what key() returns. One entry that does not follow the lowercase-name pattern is
     * LOGIN_EMAIL_ALREADY__EXIST.
     */
    ACTION_SEARCH("action_search"),
    ACTION_SETTINGS("action_settings"),
    ADD_FOVORITE_MESSAGE_MESSAGE("add_fovorite_message_message"),
    ADD_FOVORITE_MESSAGE_TITLE("add_fovorite_message_title"),
    ADD_TO_FAVOURITES("add_to_favourites"),
    AIRPLAY_NO_DEVICE("airplay_no_device"),
    AIRPLAY_SELECT_DEVICE("airplay_select_device"),
    ALL_STATIONS_SHORT("all_stations_short"),
    AND_MORE("and_more"),
    APP_NAME("app_name"),
    /**
     * The APP_RATING_ entries sit together only because their names share a prefix. The enum
     * records no grouping, so a caller wanting all of them must list them or filter values().
     * Filtering with key().startsWith("app_rating_") yields the ten constants from
     * APP_RATING_FEEDBACK_EMAIL_BODY through APP_RATING_QUESTION_RATING_APP_ANDROID.
     */
    APP_RATING_FEEDBACK_EMAIL_BODY("app_rating_feedback_email_body"),
    APP_RATING_FEEDBACK_EMAIL_SUBJECT("app_rating_feedback_email_subject"),
    APP_RATING_QUESTION_ANSWER_NO("app_rating_question_answer_no"),
    APP_RATING_QUESTION_ANSWER_NOT_REALLY("app_rating_question_answer_not_really"),
    APP_RATING_QUESTION_ANSWER_SURE("app_rating_question_answer_sure"),
    APP_RATING_QUESTION_ANSWER_YES("app_rating_question_answer_yes"),
    APP_RATING_QUESTION_ENJOYING_APP("app_rating_question_enjoying_app"),
    APP_RATING_QUESTION_FEEDBACK("app_rating_question_feedback"),
    APP_RATING_QUESTION_RATING_APP("app_rating_question_rating_app"),
    /**
     * The _ANDROID suffixed key is a separate entry with its own literal. Nothing in this enum
     * derives it from APP_RATING_QUESTION_RATING_APP or falls back to it, so each of the two keys
     * needs its own text. SHARE_EMAIL_CONTENT_ANDROID_FORMAT and SHARE_EMAIL_CONTENT_FORMAT are
     * paired in the same way.
     */
    APP_RATING_QUESTION_RATING_APP_ANDROID("app_rating_question_rating_app_android"),
    APP_SHORTCUT_FAVORITES_STATIONS("app_shortcut_favorites_stations"),
    APP_SHORTCUT_NEAR_ME_STATIONS("app_shortcut_near_me_stations"),
    APP_SHORTCUT_PLAY_STATION("app_shortcut_play_station"),
    APP_SHORTCUT_SEARCH("app_shortcut_search"),
    /**
     * A field key and its error key, such as BIRTHDAY and BIRTHDAY_INVALID, are unrelated
     * constants here. The enum carries no link from one to the other, so code pairing them must
     * name both.
     */
    BIRTHDAY("birthday"),
    BIRTHDAY_INVALID("birthday_invalid"),
    BUTTON_NO("button_no"),
    BUTTON_YES("button_yes"),
    CANCEL("cancel"),
    /**
     * Both the constant name and its key contain a double underscore before "title", while the
     * SUBTITLE entry beside it uses a single one. A key built by joining words with single
     * underscores would not equal this one.
     */
    CARPLAY_LOCAL_STATION_LOCALIZATION_DISABLED__TITLE("carplay_local_station_localization_disabled__title"),
    CARPLAY_LOCAL_STATION_LOCALIZATION_DISABLED_SUBTITLE("carplay_local_station_localization_disabled_subtitle"),
    CARPLAY_NEAR_YOU_NO_STATIONS_AVAILABLE("carplay_near_you_no_stations_available"),
    CATEGORIES("categories"),
    /**
     * CHANGE_PASSWORD_* and PASSWORD_CHANGE_* are different constants with different key strings.
     * Word order inside a key is part of the string, so "change_password" and
     * "password_change_title" share nothing that equals() would recognize.
     */
    CHANGE_PASSWORD("change_password"),
    CHANGE_PASSWORD_BUTTON("change_password_button"),
    CHANGE_PASSWORD_ERROR_TITLE("change_password_error_title"),
    CHANGE_PASSWORD_INVALID_DATA_ERROR("change_password_invalid_data_error"),
    CHANGE_PASSWORD_SAVE_BUTTON("change_password_save_button"),
    CHANGE_PASSWORD_SCREEN_TITLE("change_password_screen_title"),
    CHANGE_PROFILE_PICTURE("change_profile_picture"),
    CITIES("cities"),
    CLICK_HERE_TO_EDIT_BIRTHDAY("click_here_to_edit_birthday"),
    CLOSE_MODAL("close_modal"),
    COMPLETE_ACCOUNT_BUTTON("complete_account_button"),
    COMPLETE_ACCOUNT_ERROR("complete_account_error"),
    COMPLETE_ACCOUNT_ERROR_SENDING_QUERY("complete_account_error_sending_query"),
    COMPLETE_ACCOUNT_PASSWORD_TOO_SHORT("complete_account_password_too_short"),
    COMPLETE_ACCOUNT_PENDING_VERIFICATION("complete_account_pending_verification"),
    COMPLETE_ACCOUNT_REQUIRED_FIELD("complete_account_required_field"),
    COMPLETE_ACCOUNT_SUBTITLE("complete_account_subtitle"),
    COMPLETE_ACCOUNT_TITLE("complete_account_title"),
    CONFIRM_PASSWORD("confirm_password"),
    CONSTEST_END_DATE("constest_end_date"),
    CONTINUE_LABEL("continue_label"),
    CREATE_ACCOUNT("create_account"),
    CREATE_ACCOUNT_CONFIRM_EMAIL("create_account_confirm_email"),
    CREATE_ACCOUNT_ERROR_TITLE("create_account_error_title"),
    CREATE_ACCOUNT_FORM_TITLE("create_account_form_title"),
    CREATE_ACCOUNT_INVALID_EMAIL("create_account_invalid_email"),
    CREATE_ACCOUNT_PLEASE_VERIFY("create_account_please_verify"),
    CREATE_ACCOUNT_SUBTITLE("create_account_subtitle"),
    CREATE_ACCOUNT_TITLE("create_account_title"),
    CURRENTLY_LISTENING_TO("currently_listening_to"),
    /**
     * These four DATE_*_AGO keys are separate constants, as are HOUR and HOURS further down. key()
     * returns only the key string, and this enum attaches no number, format argument or plural
     * rule to it. Selecting between seconds, minutes, hours and days means selecting the constant.
     */
    DATE_DAYS_AGO("date_days_ago"),
    DATE_HOURS_AGO("date_hours_ago"),
    DATE_MINUTES_AGO("date_minutes_ago"),
    DATE_SECONDS_AGO("date_seconds_ago"),
    DIGITAL_RADIO("digital_radio"),
    DIGITAL_STATIONS_TITLE("digital_stations_title"),
    DONE("done"),
    DONT_ASK_AGAIN("dont_ask_again"),
    /**
     * Each _PLAIN variant (EMAIL_ADDRESS_PLAIN, FIRST_NAME_PLAIN, LAST_NAME_PLAIN, PASSWORD_PLAIN,
     * POSTAL_CODE_PLAIN) is its own constant with its own literal. EMAIL_ADDRESS.key() returns
     * "email_address" with no suffix, so choosing a variant means choosing a different constant.
     */
    EMAIL_ADDRESS("email_address"),
    EMAIL_ADDRESS_PLAIN("email_address_plain"),
    EMAIL_VALIDATION_TITLE("email_validation_title"),
    /**
     * ERROR, ERROR_TITLE and the many *_ERROR entries below are distinct keys. Using ERROR where
     * ERROR_TITLE is meant returns "error", not "error_title", and nothing in the enum maps one to
     * the other.
     */
    ERROR("error"),
    ERROR_APP_NOT_READY("error_app_not_ready"),
    ERROR_GEO_BLOCKED_STATION("error_geo_blocked_station"),
    ERROR_LOGIN_NO_INTERNET("error_login_no_internet"),
    ERROR_PLAYING_STATION("error_playing_station"),
    ERROR_SAME_PASSWORD("error_same_password"),
    ERROR_TITLE("error_title"),
    ERROR_UPDATE_PROFILE_NO_INTERNET("error_update_profile_no_internet"),
    EVENT_DATE("event_date"),
    FACEBOOK("facebook"),
    FAVORITE_ADD_ERROR("favorite_add_error"),
    FAVORITE_DELETE_ERROR("favorite_delete_error"),
    FAVORITE_STATIONS("favorite_stations"),
    FEATURED_STATIONS("featured_stations"),
    /**
     * FEMALE and MALE are separate from GENDER_FEMALE and GENDER_MALE. "female" and
     * "gender_female" are unequal strings, so the two pairs are not interchangeable.
     */
    FEMALE("female"),
    FIRST_NAME("first_name"),
    FIRST_NAME_PLAIN("first_name_plain"),
    FOR_YOU("for_you"),
    FORGOT_YOUR_PASSWORD("forgot_your_password"),
    GENDER_FEMALE("gender_female"),
    GENDER_MALE("gender_male"),
    GOOGLE("google"),
    GPS_NOT_ACTIVATED("gps_not_activated"),
    HOME("home"),
    /**
     * HOUR and HOURS differ only by the trailing letter, giving the keys "hour" and "hours". The
     * enum chooses neither form from a count; that choice rests on which constant is passed.
     */
    HOUR("hour"),
    HOURS("hours"),
    IHEART_APPNAME("iheart_appname"),
    IMPROVE_RECOMMENDATIONS("improve_recommendations"),
    INVALID_POSTAL_CODE("invalid_postal_code"),
    LAST_NAME("last_name"),
    LAST_NAME_PLAIN("last_name_plain"),
    LEARN_MORE("learn_more"),
    /**
     * Here LINK_ACCOUNT_TEXT and LINK_ACCOUNT_TITLE come before LINKEDIN, while Keys lists
     * LINKEDIN first. Entry order in Keys has no effect on anything, but order here fixes
     * ordinals. LINK_ACCOUNT_TEXT has ordinal 106 and LINKEDIN has 108, so values() returns the
     * link-account entries first.
     */
    LINK_ACCOUNT_TEXT("link_account_text"),
    LINK_ACCOUNT_TITLE("link_account_title"),
    LINKEDIN("linkedin"),
    LISTENING_HISTORY("listening_history"),
    LIVE_RADIO("live_radio"),
    LIVE_STATIONS_TITLE("live_stations_title"),
    LOCAL_CONTENT_LANGUAGE_WARNING("local_content_language_warning"),
    LOCAL_CONTENT_LANGUAGE_WARNING_TITLE("local_content_language_warning_title"),
    LOCAL_NO_CONTEST("local_no_contest"),
    LOCAL_NO_EVENTS("local_no_events"),
    LOCAL_NO_INFO("local_no_info"),
    LOCAL_NO_NEWS("local_no_news"),
    LOCAL_RADIO("local_radio"),
    LOCAL_STATION_ENABLE_LOCATION_TO_SEE_STATIONS_NEAR_YOU("local_station_enable_location_to_see_stations_near_you"),
    LOCAL_STATION_FIND_STATION_NEARBY("local_station_find_station_nearby"),
    LOCAL_STATION_LOCALIZATION_DISABLED_TEXT("local_station_localization_disabled_text"),
    LOCAL_STATION_LOCALIZATION_DISABLED_TITLE("local_station_localization_disabled_title"),
    LOCAL_STATION_SEARCH_STATIONS_BUTTON("local_station_search_stations_button"),
    LOCAL_STATION_UPDATE_PLAY_SERVICES("local_station_update_play_services"),
    /**
     * LOG_OUT and LOGOUT are two constants whose keys, "log_out" and "logout", differ only by an
     * underscore. Text stored under one is not found through the other.
     */
    LOG_OUT("log_out"),
    LOGIN("login"),
    LOGIN_CURRENTLY_UNABLE("login_currently_unable"),
    /**
     * Unlike its neighbours, this key is not the constant name in lowercase. The name has a double
     * underscore, while the key has a single one and keeps an uppercase E. Java String equality is
     * case-sensitive, so only the exact literal "login_email_already_Exist" equals
     * LOGIN_EMAIL_ALREADY__EXIST.key().
     */
    LOGIN_EMAIL_ALREADY__EXIST("login_email_already_Exist"),
    LOGIN_EMAIL_NOT_FOUND("login_email_not_found"),
    LOGIN_ERROR_TITLE("login_error_title"),
    LOGIN_ERROR_USER_ID_NOT_FOUND("login_error_user_id_not_found"),
    LOGIN_FORM_TITLE("login_form_title"),
    LOGIN_INVALID_CREDENTIAL("login_invalid_credential"),
    LOGIN_INVALID_INPUT_DATA("login_invalid_input_data"),
    LOGIN_LOADING("login_loading"),
    LOGIN_PASSWORD_NOT_STRONG("login_password_not_strong"),
    LOGIN_SOCIAL_ERROR("login_social_error"),
    LOGIN_SUBTITLE("login_subtitle"),
    LOGIN_UNKNOWN_ERROR("login_unknown_error"),
    LOGIN_WARNING_ONE_MEMBERSHIP("login_warning_one_membership"),
    LOGOUT("logout"),
    MALE("male"),
    MOODS_TITLE("moods_title"),
    MY_PROFILE_SAVE_CHANGES("my_profile_save_changes"),
    MY_STATIONS("my_stations"),
    NAVIGATION_DRAWER_CLOSE("navigation_drawer_close"),
    NAVIGATION_DRAWER_OPEN("navigation_drawer_open"),
    NEAR_YOU_STATIONS("near_you_stations"),
    NEW_PASSWORD("new_password"),
    NEW_PASSWORD_PLACEHOLDER("new_password_placeholder"),
    NEWS_PUBLISHED_DATE_AGO("news_published_date_ago"),
    NO_APP_FOUND("no_app_found"),
    NO_NETWORK_ERROR("no_network_error"),
    NO_NETWORK_ERROR_TITLE("no_network_error_title"),
    NO_STATIONS_FOR_CATEGORY("no_stations_for_category"),
    NOT_FOUND_ERROR("not_found_error"),
    NOT_VERIFIED_FAVORITES_MESSAGE("not_verified_favorites_message"),
    NOTHING_FAVORITED_TEXT("nothing_favorited_text"),
    NOTHING_FAVORITED_TITLE("nothing_favorited_title"),
    NOTHING_PLAYED_TEXT("nothing_played_text"),
    NOTHING_PLAYED_TITLE("nothing_played_title"),
    OK("ok"),
    OLD_PASSWORD("old_password"),
    OLD_PASSWORD_ERROR("old_password_error"),
    OLD_PASSWORD_PLACEHOLDER("old_password_placeholder"),
    /**
     * ONE_MEMBERSHIP_INTRO_IMAGE, _PART1 and _PART2 are three independent keys. Nothing here
     * concatenates the parts or relates them to the unsuffixed entry, so any joining has to be
     * done by the code that uses them.
     */
    ONE_MEMBERSHIP_INTRO_IMAGE("one_membership_intro_image"),
    ONE_MEMBERSHIP_INTRO_IMAGE_PART1("one_membership_intro_image_part1"),
    ONE_MEMBERSHIP_INTRO_IMAGE_PART2("one_membership_intro_image_part2"),
    ONE_MEMBERSHIP_INTRO_TEXT("one_membership_intro_text"),
    ONE_MEMBERSHIP_INTRO_TITLE("one_membership_intro_title"),
    ONE_MEMBERSHIP_TEXT("one_membership_text"),
    ONE_MEMBERSHIP_TITLE("one_membership_title"),
    OPEN_SETTINGS("open_settings"),
    OR_CONNECT_WITH("or_connect_with"),
    PASSWORD("password"),
    PASSWORD_CHANGE_MESSAGE("password_change_message"),
    PASSWORD_CHANGE_TITLE("password_change_title"),
    PASSWORD_CONFIRM_ERROR("password_confirm_error"),
    PASSWORD_PLAIN("password_plain"),
    PERMISSION_REQUIRED_GOOGLE("permission_required_google"),
    PLAY_BUTTON_TITLE("play_button_title"),
    POSTAL_CODE("postal_code"),
    /**
     * POSTAL_CODE_ERROR and INVALID_POSTAL_CODE are separate keys that both mention the postal
     * code. Neither refers to the other, so a caller picks one explicitly.
     */
    POSTAL_CODE_ERROR("postal_code_error"),
    POSTAL_CODE_PLAIN("postal_code_plain"),
    PROFILE_LOADING("profile_loading"),
    PROFILE_LOADING_ERROR("profile_loading_error"),
    /**
     * PROFILE_UDPATE_ERROR and PROFILE_UPDATE_ERROR, three entries apart, are distinct constants
     * with distinct key strings. Replacing one with the other changes the key that key() returns.
     */
    PROFILE_UDPATE_ERROR("profile_udpate_error"),
    PROFILE_UPDATE_CONFIRMATION("profile_update_confirmation"),
    PROFILE_UPDATE_CONFIRMATION_TITLE("profile_update_confirmation_title"),
    PROFILE_UPDATE_ERROR("profile_update_error"),
    READ_MORE("read_more"),
    RECENTLY_PLAYED("recently_played"),
    RECOMMENDATIONS("recommendations"),
    REMOVE_FROM_FAVOURITES("remove_from_favourites"),
    /**
     * A prefix scan must account for the bare key. key().startsWith("reset_password") matches
     * twelve constants, from RESET_PASSWORD itself through RESET_PASSWORD_TITLE. Adding the
     * trailing underscore, "reset_password_", drops RESET_PASSWORD and leaves eleven.
     */
    RESET_PASSWORD("reset_password"),
    RESET_PASSWORD_EMAIL_INSTRUCTIONS("reset_password_email_instructions"),
    RESET_PASSWORD_EMAIL_NOT_FOUND("reset_password_email_not_found"),
    RESET_PASSWORD_ERROR("reset_password_error"),
    RESET_PASSWORD_ERROR_LOGGING_IN("reset_password_error_logging_in"),
    RESET_PASSWORD_ERROR_TITLE("reset_password_error_title"),
    RESET_PASSWORD_INVALID_TOKEN("reset_password_invalid_token"),
    RESET_PASSWORD_ONE_MEMBERSHIP_TEXT("reset_password_one_membership_text"),
    RESET_PASSWORD_ONE_MEMBERSHIP_TITLE("reset_password_one_membership_title"),
    RESET_PASSWORD_SCREEN_TITLE("reset_password_screen_title"),
    RESET_PASSWORD_TEXT("reset_password_text"),
    RESET_PASSWORD_TITLE("reset_password_title"),
    RETRY("retry"),
    SCAN("scan"),
    SCAN_NO_MORE_STATIONS("scan_no_more_stations"),
    SEARCH_NO_RESULTS("search_no_results"),
    SEARCH_NO_RESULTS_FOR("search_no_results_for"),
    SEARCH_TEXT("search_text"),
    SELECT_CATEGORIES_SUBTITLE("select_categories_subtitle"),
    SELECT_CATEGORIES_TITLE("select_categories_title"),
    /**
     * SETTINGS_ABOUT_US and SETTINGS_OPTIONS_IHEART_ABOUT_US, like the other SETTINGS_ and
     * SETTINGS_OPTIONS_ pairs, are separate entries. Looking up one never falls back to the other,
     * since each carries only its own literal.
     */
    SETTINGS_ABOUT_US("settings_about_us"),
    SETTINGS_ACCOUNT_HEADER("settings_account_header"),
    SETTINGS_ACCOUNT_MY_PROFILE("settings_account_my_profile"),
    SETTINGS_IHEART_HEADER("settings_iheart_header"),
    SETTINGS_LEGAL_HEADER("settings_legal_header"),
    SETTINGS_OPTIONS_HEADER("settings_options_header"),
    SETTINGS_OPTIONS_IHEART_ABOUT_US("settings_options_iheart_about_us"),
    SETTINGS_OPTIONS_IHEART_HEADER("settings_options_iheart_header"),
    SETTINGS_OPTIONS_IHEART_RATE_APP("settings_options_iheart_rate_app"),
    SETTINGS_OPTIONS_LEGAL_HEADER("settings_options_legal_header"),
    SETTINGS_OPTIONS_LEGAL_PRIVACY("settings_options_legal_privacy"),
    SETTINGS_OPTIONS_LEGAL_TERMS("settings_options_legal_terms"),
    SETTINGS_OPTIONS_WIFI_ONLY("settings_options_wifi_only"),
    SETTINGS_PRIVACY_POLICY("settings_privacy_policy"),
    SETTINGS_SCANNING_MODE("settings_scanning_mode"),
    SETTINGS_SCANNING_MODE_CHOICE_TEXT("settings_scanning_mode_choice_text"),
    SETTINGS_SCANNING_MODE_FAVORITES_ONLY("settings_scanning_mode_favorites_only"),
    SETTINGS_SCANNING_MODE_FOR_YOU("settings_scanning_mode_for_you"),
    SETTINGS_SCREEN_TITLE("settings_screen_title"),
    SETTINGS_TERMS_OF_USE("settings_terms_of_use"),
    SHARE_EMAIL_CONTENT_ANDROID_FORMAT("share_email_content_android_format"),
    SHARE_EMAIL_CONTENT_FORMAT("share_email_content_format"),
    SHARE_LINK("share_link"),
    SHARE_TITLE("share_title"),
    SHOW_MORE("show_more"),
    SKIP_LOGIN_BUTTON("skip_login_button"),
    SLEEP_TIMER("sleep_timer"),
    SLEEP_TIMER_CANCEL("sleep_timer_cancel"),
    SLEEP_TIMER_DESC("sleep_timer_desc"),
    SLEEP_TIMER_HOUR_MIN("sleep_timer_hour_min"),
    SLEEP_TIMER_OFF("sleep_timer_off"),
    /**
     * The six SLEEP_TIMER_OPTION_ entries are declared as FIVE, FOUR, ONE, SIX, THREE, TWO, not in
     * the order their names count. SLEEP_TIMER_OPTION_FIVE has ordinal 246 and
     * SLEEP_TIMER_OPTION_ONE has 248. Iterating values(), sorting by compareTo or using an EnumSet
     * therefore puts FIVE first, and a one-to-six order has to be written out explicitly.
     */
    SLEEP_TIMER_OPTION_FIVE("sleep_timer_option_five"),
    SLEEP_TIMER_OPTION_FOUR("sleep_timer_option_four"),
    SLEEP_TIMER_OPTION_ONE("sleep_timer_option_one"),
    SLEEP_TIMER_OPTION_SIX("sleep_timer_option_six"),
    SLEEP_TIMER_OPTION_THREE("sleep_timer_option_three"),
    SLEEP_TIMER_OPTION_TWO("sleep_timer_option_two"),
    SLEEP_TIMER_PAUSE("sleep_timer_pause"),
    SLEEP_TIMER_RESUME("sleep_timer_resume"),
    SLEEP_TIMER_SET("sleep_timer_set"),
    SLEEP_TIMER_TITLE("sleep_timer_title"),
    SMS_ERROR("sms_error"),
    SOCIAL_LOGIN_SET_ACCOUNT_INFO_ERROR("social_login_set_account_info_error"),
    START_BUTTON("start_button"),
    STATION_DETAIL_CONTESTS_TITLE("station_detail_contests_title"),
    STATION_DETAIL_EVENTS_TITLE("station_detail_events_title"),
    STATION_DETAIL_INFO_TITLE("station_detail_info_title"),
    STATION_DETAIL_NEWS_TITLE("station_detail_news_title"),
    STREAM_CELLULAR_CONNECTION_DISABLED("stream_cellular_connection_disabled"),
    STREAM_NO_NETWORK("stream_no_network"),
    STYLES("styles"),
    SUBMIT("submit"),
    TRITON_STATION_ERROR("triton_station_error"),
    TWITTER("twitter"),
    TWITTER_ACCESS_DISABLED("twitter_access_disabled"),
    UNAUTHORIZED_ERROR("unauthorized_error"),
    UNKNOWN_ERROR("unknown_error"),
    UNSPECIFIED("unspecified"),
    UPGRADE_ACCOUNT("upgrade_account"),
    UPLOAD_PROFILE_PICTURE_ERROR("upload_profile_picture_error"),
    /**
     * The URL_ entries are keys like all the others. URL_ABOUT_US.key() returns the literal
     * "url_about_us", not an address; whatever text is stored under that key lies outside this
     * enum.
     */
    URL_ABOUT_US("url_about_us"),
    URL_PRIVACY_POLICY("url_privacy_policy"),
    URL_TERMS_OF_USE("url_terms_of_use"),
    USER_PROFILE("user_profile"),
    VERSION("version"),
    WARNING_UNSAVED_CHANGES("warning_unsaved_changes"),
    WEB_BROWSER_ACTIVITY_OPEN_IN_CHROME("web_browser_activity_open_in_chrome"),
    WEB_BROWSER_ACTIVITY_OPEN_IN_SAFARI("web_browser_activity_open_in_safari"),
    WEB_BROWSER_WEBVIEW_ERROR_PANE_NOT_LOADED("web_browser_webview_error_pane_not_loaded"),
    /**
     * The semicolon ends the constant list, so new constants go before it. Inserting an entry
     * shifts the ordinal of every later constant by one. Putting a new constant between
     * ACTION_SEARCH and ACTION_SETTINGS moves ACTION_SETTINGS from ordinal 1 to 2 and WELCOME_TO
     * from 284 to 285. Appending after WELCOME_TO leaves all existing ordinals unchanged.
     */
    WELCOME_TO("welcome_to");
    /**
     * This field is set once per constant by the constructor and is never reassigned anywhere in
     * this enum. It holds the literal given in that constant's declaration.
     */
    private String key;

    /**
     * An enum constructor is implicitly private and runs exactly once for each constant while the
     * class initializes. It stores the argument without checking it, so a null literal would reach
     * key() unchanged. Every declaration above passes a non-null literal.
     */
    LocalizedString(String key) {
        this.key = key;
    }

    /**
     * Returns the stored string directly, with no lookup, copy or formatting. For every declared
     * constant the result is the non-null literal from its declaration, for example OK.key()
     * returns "ok".
     */
    public String key() {
        return this.key;
    }

    /**
     * Members of an interface are implicitly public, static and final, and each of these is
     * initialized with a string literal. That makes them constant variables, so they can appear in
     * annotation values and as case labels in a switch on a String, where LocalizedString.OK.key()
     * is not allowed because it is a method call.
     */
    public static interface Keys {
        /**
         * The compiler inlines constant variables into the classes that use them. Changing one of
         * these literals has no effect on already-compiled callers until they are recompiled,
         * whereas a changed enum literal is read at run time through key().
         */
        static public final String ACTION_SEARCH = "action_search";
        static public final String ACTION_SETTINGS = "action_settings";
        static public final String ADD_FOVORITE_MESSAGE_MESSAGE = "add_fovorite_message_message";
        static public final String ADD_FOVORITE_MESSAGE_TITLE = "add_fovorite_message_title";
        static public final String ADD_TO_FAVOURITES = "add_to_favourites";
        static public final String AIRPLAY_NO_DEVICE = "airplay_no_device";
        static public final String AIRPLAY_SELECT_DEVICE = "airplay_select_device";
        static public final String ALL_STATIONS_SHORT = "all_stations_short";
        static public final String AND_MORE = "and_more";
        static public final String APP_NAME = "app_name";
        static public final String APP_RATING_FEEDBACK_EMAIL_BODY = "app_rating_feedback_email_body";
        static public final String APP_RATING_FEEDBACK_EMAIL_SUBJECT = "app_rating_feedback_email_subject";
        static public final String APP_RATING_QUESTION_ANSWER_NO = "app_rating_question_answer_no";
        static public final String APP_RATING_QUESTION_ANSWER_NOT_REALLY = "app_rating_question_answer_not_really";
        static public final String APP_RATING_QUESTION_ANSWER_SURE = "app_rating_question_answer_sure";
        static public final String APP_RATING_QUESTION_ANSWER_YES = "app_rating_question_answer_yes";
        static public final String APP_RATING_QUESTION_ENJOYING_APP = "app_rating_question_enjoying_app";
        static public final String APP_RATING_QUESTION_FEEDBACK = "app_rating_question_feedback";
        static public final String APP_RATING_QUESTION_RATING_APP = "app_rating_question_rating_app";
        static public final String APP_RATING_QUESTION_RATING_APP_ANDROID = "app_rating_question_rating_app_android";
        static public final String APP_SHORTCUT_FAVORITES_STATIONS = "app_shortcut_favorites_stations";
        static public final String APP_SHORTCUT_NEAR_ME_STATIONS = "app_shortcut_near_me_stations";
        static public final String APP_SHORTCUT_PLAY_STATION = "app_shortcut_play_station";
        static public final String APP_SHORTCUT_SEARCH = "app_shortcut_search";
        static public final String BIRTHDAY = "birthday";
        static public final String BIRTHDAY_INVALID = "birthday_invalid";
        static public final String BUTTON_NO = "button_no";
        static public final String BUTTON_YES = "button_yes";
        static public final String CANCEL = "cancel";
        static public final String CARPLAY_LOCAL_STATION_LOCALIZATION_DISABLED__TITLE = "carplay_local_station_localization_disabled__title";
        static public final String CARPLAY_LOCAL_STATION_LOCALIZATION_DISABLED_SUBTITLE = "carplay_local_station_localization_disabled_subtitle";
        static public final String CARPLAY_NEAR_YOU_NO_STATIONS_AVAILABLE = "carplay_near_you_no_stations_available";
        static public final String CATEGORIES = "categories";
        static public final String CHANGE_PASSWORD = "change_password";
        static public final String CHANGE_PASSWORD_BUTTON = "change_password_button";
        static public final String CHANGE_PASSWORD_ERROR_TITLE = "change_password_error_title";
        static public final String CHANGE_PASSWORD_INVALID_DATA_ERROR = "change_password_invalid_data_error";
        static public final String CHANGE_PASSWORD_SAVE_BUTTON = "change_password_save_button";
        static public final String CHANGE_PASSWORD_SCREEN_TITLE = "change_password_screen_title";
        static public final String CHANGE_PROFILE_PICTURE = "change_profile_picture";
        static public final String CITIES = "cities";
        static public final String CLICK_HERE_TO_EDIT_BIRTHDAY = "click_here_to_edit_birthday";
        static public final String CLOSE_MODAL = "close_modal";
        static public final String COMPLETE_ACCOUNT_BUTTON = "complete_account_button";
        static public final String COMPLETE_ACCOUNT_ERROR = "complete_account_error";
        static public final String COMPLETE_ACCOUNT_ERROR_SENDING_QUERY = "complete_account_error_sending_query";
        static public final String COMPLETE_ACCOUNT_PASSWORD_TOO_SHORT = "complete_account_password_too_short";
        static public final String COMPLETE_ACCOUNT_PENDING_VERIFICATION = "complete_account_pending_verification";
        static public final String COMPLETE_ACCOUNT_REQUIRED_FIELD = "complete_account_required_field";
        static public final String COMPLETE_ACCOUNT_SUBTITLE = "complete_account_subtitle";
        static public final String COMPLETE_ACCOUNT_TITLE = "complete_account_title";
        static public final String CONFIRM_PASSWORD = "confirm_password";
        static public final String CONSTEST_END_DATE = "constest_end_date";
        static public final String CONTINUE_LABEL = "continue_label";
        static public final String CREATE_ACCOUNT = "create_account";
        static public final String CREATE_ACCOUNT_CONFIRM_EMAIL = "create_account_confirm_email";
        static public final String CREATE_ACCOUNT_ERROR_TITLE = "create_account_error_title";
        static public final String CREATE_ACCOUNT_FORM_TITLE = "create_account_form_title";
        static public final String CREATE_ACCOUNT_INVALID_EMAIL = "create_account_invalid_email";
        static public final String CREATE_ACCOUNT_PLEASE_VERIFY = "create_account_please_verify";
        static public final String CREATE_ACCOUNT_SUBTITLE = "create_account_subtitle";
        static public final String CREATE_ACCOUNT_TITLE = "create_account_title";
        static public final String CURRENTLY_LISTENING_TO = "currently_listening_to";
        static public final String DATE_DAYS_AGO = "date_days_ago";
        static public final String DATE_HOURS_AGO = "date_hours_ago";
        static public final String DATE_MINUTES_AGO = "date_minutes_ago";
        static public final String DATE_SECONDS_AGO = "date_seconds_ago";
        static public final String DIGITAL_RADIO = "digital_radio";
        static public final String DIGITAL_STATIONS_TITLE = "digital_stations_title";
        static public final String DONE = "done";
        static public final String DONT_ASK_AGAIN = "dont_ask_again";
        static public final String EMAIL_ADDRESS = "email_address";
        static public final String EMAIL_ADDRESS_PLAIN = "email_address_plain";
        static public final String EMAIL_VALIDATION_TITLE = "email_validation_title";
        static public final String ERROR = "error";
        static public final String ERROR_APP_NOT_READY = "error_app_not_ready";
        static public final String ERROR_GEO_BLOCKED_STATION = "error_geo_blocked_station";
        static public final String ERROR_LOGIN_NO_INTERNET = "error_login_no_internet";
        static public final String ERROR_PLAYING_STATION = "error_playing_station";
        static public final String ERROR_SAME_PASSWORD = "error_same_password";
        static public final String ERROR_TITLE = "error_title";
        static public final String ERROR_UPDATE_PROFILE_NO_INTERNET = "error_update_profile_no_internet";
        static public final String EVENT_DATE = "event_date";
        static public final String FACEBOOK = "facebook";
        static public final String FAVORITE_ADD_ERROR = "favorite_add_error";
        static public final String FAVORITE_DELETE_ERROR = "favorite_delete_error";
        static public final String FAVORITE_STATIONS = "favorite_stations";
        static public final String FEATURED_STATIONS = "featured_stations";
        static public final String FEMALE = "female";
        static public final String FIRST_NAME = "first_name";
        static public final String FIRST_NAME_PLAIN = "first_name_plain";
        static public final String FOR_YOU = "for_you";
        static public final String FORGOT_YOUR_PASSWORD = "forgot_your_password";
        static public final String GENDER_FEMALE = "gender_female";
        static public final String GENDER_MALE = "gender_male";
        static public final String GOOGLE = "google";
        static public final String GPS_NOT_ACTIVATED = "gps_not_activated";
        static public final String HOME = "home";
        static public final String HOUR = "hour";
        static public final String HOURS = "hours";
        static public final String IHEART_APPNAME = "iheart_appname";
        static public final String IMPROVE_RECOMMENDATIONS = "improve_recommendations";
        static public final String INVALID_POSTAL_CODE = "invalid_postal_code";
        static public final String LAST_NAME = "last_name";
        static public final String LAST_NAME_PLAIN = "last_name_plain";
        static public final String LEARN_MORE = "learn_more";
        /**
         * LINKEDIN comes before LINK_ACCOUNT_TEXT here but after it in the enum. Order among
         * interface constants has no runtime meaning, so this difference does not change any
         * value.
         */
        static public final String LINKEDIN = "linkedin";
        static public final String LINK_ACCOUNT_TEXT = "link_account_text";
        static public final String LINK_ACCOUNT_TITLE = "link_account_title";
        static public final String LISTENING_HISTORY = "listening_history";
        static public final String LIVE_RADIO = "live_radio";
        static public final String LIVE_STATIONS_TITLE = "live_stations_title";
        static public final String LOCAL_CONTENT_LANGUAGE_WARNING = "local_content_language_warning";
        static public final String LOCAL_CONTENT_LANGUAGE_WARNING_TITLE = "local_content_language_warning_title";
        static public final String LOCAL_NO_CONTEST = "local_no_contest";
        static public final String LOCAL_NO_EVENTS = "local_no_events";
        static public final String LOCAL_NO_INFO = "local_no_info";
        static public final String LOCAL_NO_NEWS = "local_no_news";
        static public final String LOCAL_RADIO = "local_radio";
        static public final String LOCAL_STATION_ENABLE_LOCATION_TO_SEE_STATIONS_NEAR_YOU = "local_station_enable_location_to_see_stations_near_you";
        static public final String LOCAL_STATION_FIND_STATION_NEARBY = "local_station_find_station_nearby";
        static public final String LOCAL_STATION_LOCALIZATION_DISABLED_TEXT = "local_station_localization_disabled_text";
        static public final String LOCAL_STATION_LOCALIZATION_DISABLED_TITLE = "local_station_localization_disabled_title";
        static public final String LOCAL_STATION_SEARCH_STATIONS_BUTTON = "local_station_search_stations_button";
        static public final String LOCAL_STATION_UPDATE_PLAY_SERVICES = "local_station_update_play_services";
        static public final String LOG_OUT = "log_out";
        static public final String LOGIN = "login";
        static public final String LOGIN_CURRENTLY_UNABLE = "login_currently_unable";
        /**
         * The uppercase E matches the enum entry of the same name. Both literals must stay
         * identical for Keys.LOGIN_EMAIL_ALREADY__EXIST to equal
         * LocalizedString.LOGIN_EMAIL_ALREADY__EXIST.key().
         */
        static public final String LOGIN_EMAIL_ALREADY__EXIST = "login_email_already_Exist";
        static public final String LOGIN_EMAIL_NOT_FOUND = "login_email_not_found";
        static public final String LOGIN_ERROR_TITLE = "login_error_title";
        static public final String LOGIN_ERROR_USER_ID_NOT_FOUND = "login_error_user_id_not_found";
        static public final String LOGIN_FORM_TITLE = "login_form_title";
        static public final String LOGIN_INVALID_CREDENTIAL = "login_invalid_credential";
        static public final String LOGIN_INVALID_INPUT_DATA = "login_invalid_input_data";
        static public final String LOGIN_LOADING = "login_loading";
        static public final String LOGIN_PASSWORD_NOT_STRONG = "login_password_not_strong";
        static public final String LOGIN_SOCIAL_ERROR = "login_social_error";
        static public final String LOGIN_SUBTITLE = "login_subtitle";
        static public final String LOGIN_UNKNOWN_ERROR = "login_unknown_error";
        static public final String LOGIN_WARNING_ONE_MEMBERSHIP = "login_warning_one_membership";
        static public final String LOGOUT = "logout";
        static public final String MALE = "male";
        static public final String MOODS_TITLE = "moods_title";
        static public final String MY_PROFILE_SAVE_CHANGES = "my_profile_save_changes";
        static public final String MY_STATIONS = "my_stations";
        static public final String NAVIGATION_DRAWER_CLOSE = "navigation_drawer_close";
        static public final String NAVIGATION_DRAWER_OPEN = "navigation_drawer_open";
        static public final String NEAR_YOU_STATIONS = "near_you_stations";
        static public final String NEW_PASSWORD = "new_password";
        static public final String NEW_PASSWORD_PLACEHOLDER = "new_password_placeholder";
        static public final String NEWS_PUBLISHED_DATE_AGO = "news_published_date_ago";
        static public final String NO_APP_FOUND = "no_app_found";
        static public final String NO_NETWORK_ERROR = "no_network_error";
        static public final String NO_NETWORK_ERROR_TITLE = "no_network_error_title";
        static public final String NO_STATIONS_FOR_CATEGORY = "no_stations_for_category";
        static public final String NOT_FOUND_ERROR = "not_found_error";
        static public final String NOT_VERIFIED_FAVORITES_MESSAGE = "not_verified_favorites_message";
        static public final String NOTHING_FAVORITED_TEXT = "nothing_favorited_text";
        static public final String NOTHING_FAVORITED_TITLE = "nothing_favorited_title";
        static public final String NOTHING_PLAYED_TEXT = "nothing_played_text";
        static public final String NOTHING_PLAYED_TITLE = "nothing_played_title";
        static public final String OK = "ok";
        static public final String OLD_PASSWORD = "old_password";
        static public final String OLD_PASSWORD_ERROR = "old_password_error";
        static public final String OLD_PASSWORD_PLACEHOLDER = "old_password_placeholder";
        static public final String ONE_MEMBERSHIP_INTRO_IMAGE = "one_membership_intro_image";
        static public final String ONE_MEMBERSHIP_INTRO_IMAGE_PART1 = "one_membership_intro_image_part1";
        static public final String ONE_MEMBERSHIP_INTRO_IMAGE_PART2 = "one_membership_intro_image_part2";
        static public final String ONE_MEMBERSHIP_INTRO_TEXT = "one_membership_intro_text";
        static public final String ONE_MEMBERSHIP_INTRO_TITLE = "one_membership_intro_title";
        static public final String ONE_MEMBERSHIP_TEXT = "one_membership_text";
        static public final String ONE_MEMBERSHIP_TITLE = "one_membership_title";
        static public final String OPEN_SETTINGS = "open_settings";
        static public final String OR_CONNECT_WITH = "or_connect_with";
        static public final String PASSWORD = "password";
        static public final String PASSWORD_CHANGE_MESSAGE = "password_change_message";
        static public final String PASSWORD_CHANGE_TITLE = "password_change_title";
        static public final String PASSWORD_CONFIRM_ERROR = "password_confirm_error";
        static public final String PASSWORD_PLAIN = "password_plain";
        static public final String PERMISSION_REQUIRED_GOOGLE = "permission_required_google";
        static public final String PLAY_BUTTON_TITLE = "play_button_title";
        static public final String POSTAL_CODE = "postal_code";
        static public final String POSTAL_CODE_ERROR = "postal_code_error";
        static public final String POSTAL_CODE_PLAIN = "postal_code_plain";
        static public final String PROFILE_LOADING = "profile_loading";
        static public final String PROFILE_LOADING_ERROR = "profile_loading_error";
        /**
         * Like the enum, Keys has both PROFILE_UDPATE_ERROR and PROFILE_UPDATE_ERROR, with
         * different literals, so the two are not substitutes in switch labels or comparisons.
         */
        static public final String PROFILE_UDPATE_ERROR = "profile_udpate_error";
        static public final String PROFILE_UPDATE_CONFIRMATION = "profile_update_confirmation";
        static public final String PROFILE_UPDATE_CONFIRMATION_TITLE = "profile_update_confirmation_title";
        static public final String PROFILE_UPDATE_ERROR = "profile_update_error";
        static public final String READ_MORE = "read_more";
        static public final String RECENTLY_PLAYED = "recently_played";
        static public final String RECOMMENDATIONS = "recommendations";
        static public final String REMOVE_FROM_FAVOURITES = "remove_from_favourites";
        static public final String RESET_PASSWORD = "reset_password";
        static public final String RESET_PASSWORD_EMAIL_INSTRUCTIONS = "reset_password_email_instructions";
        static public final String RESET_PASSWORD_EMAIL_NOT_FOUND = "reset_password_email_not_found";
        static public final String RESET_PASSWORD_ERROR = "reset_password_error";
        static public final String RESET_PASSWORD_ERROR_LOGGING_IN = "reset_password_error_logging_in";
        static public final String RESET_PASSWORD_ERROR_TITLE = "reset_password_error_title";
        static public final String RESET_PASSWORD_INVALID_TOKEN = "reset_password_invalid_token";
        static public final String RESET_PASSWORD_ONE_MEMBERSHIP_TEXT = "reset_password_one_membership_text";
        static public final String RESET_PASSWORD_ONE_MEMBERSHIP_TITLE = "reset_password_one_membership_title";
        static public final String RESET_PASSWORD_SCREEN_TITLE = "reset_password_screen_title";
        static public final String RESET_PASSWORD_TEXT = "reset_password_text";
        static public final String RESET_PASSWORD_TITLE = "reset_password_title";
        static public final String RETRY = "retry";
        static public final String SCAN = "scan";
        static public final String SCAN_NO_MORE_STATIONS = "scan_no_more_stations";
        static public final String SEARCH_NO_RESULTS = "search_no_results";
        static public final String SEARCH_NO_RESULTS_FOR = "search_no_results_for";
        static public final String SEARCH_TEXT = "search_text";
        static public final String SELECT_CATEGORIES_SUBTITLE = "select_categories_subtitle";
        static public final String SELECT_CATEGORIES_TITLE = "select_categories_title";
        static public final String SETTINGS_ABOUT_US = "settings_about_us";
        static public final String SETTINGS_ACCOUNT_HEADER = "settings_account_header";
        static public final String SETTINGS_ACCOUNT_MY_PROFILE = "settings_account_my_profile";
        static public final String SETTINGS_IHEART_HEADER = "settings_iheart_header";
        static public final String SETTINGS_LEGAL_HEADER = "settings_legal_header";
        static public final String SETTINGS_OPTIONS_HEADER = "settings_options_header";
        static public final String SETTINGS_OPTIONS_IHEART_ABOUT_US = "settings_options_iheart_about_us";
        static public final String SETTINGS_OPTIONS_IHEART_HEADER = "settings_options_iheart_header";
        static public final String SETTINGS_OPTIONS_IHEART_RATE_APP = "settings_options_iheart_rate_app";
        static public final String SETTINGS_OPTIONS_LEGAL_HEADER = "settings_options_legal_header";
        static public final String SETTINGS_OPTIONS_LEGAL_PRIVACY = "settings_options_legal_privacy";
        static public final String SETTINGS_OPTIONS_LEGAL_TERMS = "settings_options_legal_terms";
        static public final String SETTINGS_OPTIONS_WIFI_ONLY = "settings_options_wifi_only";
        static public final String SETTINGS_PRIVACY_POLICY = "settings_privacy_policy";
        static public final String SETTINGS_SCANNING_MODE = "settings_scanning_mode";
        static public final String SETTINGS_SCANNING_MODE_CHOICE_TEXT = "settings_scanning_mode_choice_text";
        static public final String SETTINGS_SCANNING_MODE_FAVORITES_ONLY = "settings_scanning_mode_favorites_only";
        static public final String SETTINGS_SCANNING_MODE_FOR_YOU = "settings_scanning_mode_for_you";
        static public final String SETTINGS_SCREEN_TITLE = "settings_screen_title";
        static public final String SETTINGS_TERMS_OF_USE = "settings_terms_of_use";
        static public final String SHARE_EMAIL_CONTENT_ANDROID_FORMAT = "share_email_content_android_format";
        static public final String SHARE_EMAIL_CONTENT_FORMAT = "share_email_content_format";
        static public final String SHARE_LINK = "share_link";
        static public final String SHARE_TITLE = "share_title";
        static public final String SHOW_MORE = "show_more";
        static public final String SKIP_LOGIN_BUTTON = "skip_login_button";
        static public final String SLEEP_TIMER = "sleep_timer";
        static public final String SLEEP_TIMER_CANCEL = "sleep_timer_cancel";
        static public final String SLEEP_TIMER_DESC = "sleep_timer_desc";
        static public final String SLEEP_TIMER_HOUR_MIN = "sleep_timer_hour_min";
        static public final String SLEEP_TIMER_OFF = "sleep_timer_off";
        static public final String SLEEP_TIMER_OPTION_FIVE = "sleep_timer_option_five";
        static public final String SLEEP_TIMER_OPTION_FOUR = "sleep_timer_option_four";
        static public final String SLEEP_TIMER_OPTION_ONE = "sleep_timer_option_one";
        static public final String SLEEP_TIMER_OPTION_SIX = "sleep_timer_option_six";
        /**
         * These follow the enum's FIVE, FOUR, ONE, SIX, THREE, TWO layout. Here the order carries
         * no meaning, because interface constants have no ordinal.
         */
        static public final String SLEEP_TIMER_OPTION_THREE = "sleep_timer_option_three";
        static public final String SLEEP_TIMER_OPTION_TWO = "sleep_timer_option_two";
        static public final String SLEEP_TIMER_PAUSE = "sleep_timer_pause";
        static public final String SLEEP_TIMER_RESUME = "sleep_timer_resume";
        static public final String SLEEP_TIMER_SET = "sleep_timer_set";
        static public final String SLEEP_TIMER_TITLE = "sleep_timer_title";
        static public final String SMS_ERROR = "sms_error";
        static public final String SOCIAL_LOGIN_SET_ACCOUNT_INFO_ERROR = "social_login_set_account_info_error";
        static public final String START_BUTTON = "start_button";
        static public final String STATION_DETAIL_CONTESTS_TITLE = "station_detail_contests_title";
        static public final String STATION_DETAIL_EVENTS_TITLE = "station_detail_events_title";
        static public final String STATION_DETAIL_INFO_TITLE = "station_detail_info_title";
        static public final String STATION_DETAIL_NEWS_TITLE = "station_detail_news_title";
        static public final String STREAM_CELLULAR_CONNECTION_DISABLED = "stream_cellular_connection_disabled";
        static public final String STREAM_NO_NETWORK = "stream_no_network";
        static public final String STYLES = "styles";
        static public final String SUBMIT = "submit";
        static public final String TRITON_STATION_ERROR = "triton_station_error";
        static public final String TWITTER = "twitter";
        static public final String TWITTER_ACCESS_DISABLED = "twitter_access_disabled";
        static public final String UNAUTHORIZED_ERROR = "unauthorized_error";
        static public final String UNKNOWN_ERROR = "unknown_error";
        static public final String UNSPECIFIED = "unspecified";
        static public final String UPGRADE_ACCOUNT = "upgrade_account";
        static public final String UPLOAD_PROFILE_PICTURE_ERROR = "upload_profile_picture_error";
        static public final String URL_ABOUT_US = "url_about_us";
        static public final String URL_PRIVACY_POLICY = "url_privacy_policy";
        static public final String URL_TERMS_OF_USE = "url_terms_of_use";
        static public final String USER_PROFILE = "user_profile";
        static public final String VERSION = "version";
        static public final String WARNING_UNSAVED_CHANGES = "warning_unsaved_changes";
        static public final String WEB_BROWSER_ACTIVITY_OPEN_IN_CHROME = "web_browser_activity_open_in_chrome";
        static public final String WEB_BROWSER_ACTIVITY_OPEN_IN_SAFARI = "web_browser_activity_open_in_safari";
        static public final String WEB_BROWSER_WEBVIEW_ERROR_PANE_NOT_LOADED = "web_browser_webview_error_pane_not_loaded";
        /**
         * This closes the key list with the same final entry as the enum. An entry added to the
         * enum has no counterpart here until one is written, and callers that use Keys can only
         * refer to the constants that exist in this interface.
         */
        static public final String WELCOME_TO = "welcome_to";
    }
}
