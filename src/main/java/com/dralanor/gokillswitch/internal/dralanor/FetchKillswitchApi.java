/*
 * Builds the GET request that fetches KillswitchInfo, and supplies the Gson transformer that turns
 * the response body into that object. The Context overload works out the version, language and
 * base URL and then delegates to the explicit overload. The explicit overload sends the key and
 * version as query parameters and the language as the Accept-Language header. Two static maps
 * translate the action and button-type strings in the JSON into enum constants, and the
 * deserializers registered on the shared Gson instance look values up in them.
 */
package com.dralanor.gokillswitch.internal.dralanor;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.dralanor.gohttp.GoRequest;
import com.dralanor.gohttp.GoResponse;
import com.dralanor.gohttp.executor.ExecutorResponse;
import com.dralanor.gohttp.transformer.Transformer;
import com.dralanor.gokillswitch.KillswitchAction;
import com.dralanor.gokillswitch.KillswitchButtonType;
import com.dralanor.gokillswitch.R;
import com.dralanor.gokillswitch.internal.KillswitchInfo;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class FetchKillswitchApi {

    /**
     * Keys are the exact, case-sensitive strings expected in the JSON. A string that is not listed
     * deserializes to null.
     */
    private static final Map<String, KillswitchAction> ACTION_MAP = new HashMap<>();
    private static final Map<String, KillswitchButtonType> BUTTON_TYPE_MAP = new HashMap<>();

    private static final String ACTION_OK = "ok";
    private static final String ACTION_ALERT = "alert";
    private static final String ACTION_KILL = "kill";

    private static final String TYPE_CANCEL = "cancel";
    private static final String TYPE_URL = "url";

    static {
        ACTION_MAP.put(ACTION_OK, KillswitchAction.OK);
        ACTION_MAP.put(ACTION_ALERT, KillswitchAction.ALERT);
        ACTION_MAP.put(ACTION_KILL, KillswitchAction.KILL);

        BUTTON_TYPE_MAP.put(TYPE_CANCEL, KillswitchButtonType.CANCEL);
        BUTTON_TYPE_MAP.put(TYPE_URL, KillswitchButtonType.URL);
    }

    public static GoRequest fetchKillswitchRequest(Context context, String apiKey) {
        // For example, a versionName of "2.3.1-beta" is sent as "2.3.1", and "1.0 (42)" becomes
        // "1.042" because only digits and dots survive.
        return fetchKillswitchRequest(apiKey, VersionNumberSanitizer.sanitize(getCurrentVersion(context)), Locale.getDefault().getLanguage(), context.getString(R.string.config_killswitch_base_url));
    }

    public static GoRequest fetchKillswitchRequest(String apiKey, String version, String locale, String baseUrl) {
        return new GoRequest.Builder()
                .setUrl(baseUrl)
                .setMethod(GoRequest.Method.GET)
                .setTransformer(new ApiGsonTransformer())
                .setClass(KillswitchInfo.class)
                .addQueryParam("key", apiKey)
                .addQueryParam("version", version)
                .addHeader("Accept-Language", locale)
                .create();
    }

    private static String getCurrentVersion(Context context) {
        // Kept if the package lookup fails. After sanitizing it becomes an empty string, because
        // it contains no digits or dots.
        String version = "unknown";
        try {
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            version = pInfo.versionName;
        } catch (PackageManager.NameNotFoundException ignored) {
        }

        return version;
    }

    private static class ApiGsonTransformer<T> implements Transformer<T> {
        /**
         * Created once and shared by every transform. Only the two enum types get custom adapters;
         * all other KillswitchInfo fields use Gson's default mapping.
         */
        private static final Gson GSON = new GsonBuilder()
                .registerTypeAdapter(KillswitchAction.class, new StringEnumDeserializer<KillswitchAction>(ACTION_MAP))
                .registerTypeAdapter(KillswitchButtonType.class, new StringEnumDeserializer<KillswitchButtonType>(BUTTON_TYPE_MAP))
                .create();

        @Override
        public GoResponse<T> transform(ExecutorResponse data, Class clazz) {
            // The body bytes are decoded with the platform default charset and parsed into the
            // requested class. The cast to T is unchecked.
            T value = (T) GSON.fromJson(new String(data.getData()), clazz);
            return new GoResponse<>(value);
        }
    }

    private static class StringEnumDeserializer<T> implements JsonDeserializer<T> {
        private final Map<String, T> map;

        private StringEnumDeserializer(Map<String, T> map) {
            this.map = map;
        }

        @Override
        public T deserialize(JsonElement element, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            String key = element.getAsString();
            // A string that is missing from the map yields null rather than an error, so an
            // unknown action or button type reaches KillswitchInfo as null.
            return key != null ? map.get(key) : null;
        }
    }
}
