/*
 * Holds shared string constants: property keys for three base URLs and an album cover API key, two
 * language codes, relative request paths for three remote sources, key-value storage keys, a login
 * provider value and a default station color. The private constructor means no instance is ever
 * created.
 */
package ca.zenvazo.iheartradio;

public final class Const {
    // Keys in URL properties table
    public static final String IHEART_API_BASE_URL_PROPERTY = "iHeartApiBaseUrl";
    /**
     * The three *_PROPERTY base URL names reappear, wrapped in braces, as the base URL arguments
     * that CoreScope passes to its three HTTP service singletons, for example {iHeartApiBaseUrl}.
     */
    public static final String S3_API_BASE_URL_PROPERTY = "s3ApiBaseUrl";
    public static final String ALBUM_COVER_API_BASE_URL_PROPERTY = "albumCoverApiBaseUrl";

    public static final String ALBUM_COVER_API_KEY_PROPERTY = "albumCoverApiKey";

    public static final String LANGUAGE_FR = "fr";
    public static final String LANGUAGE_END = "en";

    /**
     * The IHEART_* paths below are relative strings, while the S3_* paths further down name JSON
     * files.
     */
    public static final String IHEART_SEARCH_PATH = "station_api";

    public static final String IHEART_GET_STATIONS_PATH = "metadata/stations";
    public static final String IHEART_GET_FEATURES_STATION_PATH = "featured/stations";
    public static final String IHEART_GET_FEATURED_CATEGORIES_PATH = "metadata/categories";
    public static final String IHEART_GET_FEATURED_MOODS_PATH = "metadata/moods";
    public static final String IHEART_GET_SHOW_SCHEDULES_PATH = "metadata/schedules";

    public static final String IHEART_GET_LOCAL_CONTESTS_PATH = "local/contests/";
    public static final String IHEART_GET_LOCAL_NEWS_PATH = "local/news/";
    public static final String IHEART_GET_LOCAL_EVENTS_PATH = "local/events/";

    public static final String IHEART_GET_FAVORITES_PATH = "favourites/GET";
    public static final String IHEART_ADD_FAVORITE_PATH = "favourites/POST";
    public static final String IHEART_REMOVE_FAVORITE_PATH = "favourites/DELETE";

    public static final String S3_STATIONS_PATH = "stations.json";
    public static final String S3_MOODS_PATH = "moods.json";
    public static final String S3_CATEGORIES_PATH = "categories.json";

    public static final String KEY_USER_ID = "userId";
    public static final String KEY_HAS_SELECTED_PREFERRED_CATEGORIES = "hasSelectedPreferredCategories";

    public static final String GIGYA_LOGIN_PROVIDER_SITE = "site";

    /**
     * A hex color string in #RRGGBB form, so it has six hex digits after the hash.
     */
    public static final String STATION_DEFAULT_COLOR = "#464648";

    private Const() {
    }
}
