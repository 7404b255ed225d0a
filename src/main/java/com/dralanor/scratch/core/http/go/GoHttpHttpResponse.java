/*
 * Wraps a GoResponse whose payload is an InputStream and exposes the status, the headers, and the
 * body as text, as a stream or as JSON. It also reports whether the response came from cache or
 * network. Headers are flattened on first use and cached in a field. The source is found by
 * searching a response-source header value for CACHE, CONDITIONAL_CACHE or NETWORK.
 */
package com.dralanor.scratch.core.http.go;

import android.util.Log;

import com.dralanor.gohttp.GoResponse;
import com.dralanor.org.apache.commons.io.IOUtils;
import com.dralanor.scratch.core.SCRATCHStringUtils;
import com.dralanor.scratch.core.Validate;
import com.dralanor.scratch.core.http.SCRATCHHttpResponse;
import com.dralanor.scratch.core.json.SCRATCHJsonRootNode;
import com.dralanor.scratch.core.json.minimal.MinimalJsonRootNode;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GoHttpHttpResponse implements SCRATCHHttpResponse {

    private static final String TAG = GoHttpHttpResponse.class.getSimpleName();
    private final GoResponse<InputStream> goResponse;
    /**
     * Null until getHeaders is first called, then reused by later calls.
     */
    private Map<String, String> convertedHeaders;

    /**
     * Created in the constructor over the response stream with the platform default charset;
     * getJsonBody reads from it.
     */
    private Reader reader;

    public GoHttpHttpResponse(GoResponse<InputStream> goResponse) {

        Validate.notNull(goResponse);
        this.goResponse = goResponse;
        this.reader = new InputStreamReader(goResponse.get());
    }


    @Override
    public int getStatusCode() {
        return goResponse.getStatusCode();
    }

    @Override
    public Map<String, String> getHeaders() {
        if (convertedHeaders == null) {
            convertedHeaders = convertHeaders(goResponse.getHeaderFields());
        }
        return convertedHeaders;
    }

    /**
     * In goHttp, the headers are represented as a Map<String,List<String>>
     * This converts it to a Map<String,String> format.
     * <p/>
     * When multiple headers with the same key are encountered, the extra values are added
     * under indexed keys (key[1], key[2], ...).
     */
    private Map<String, String> convertHeaders(Map<String, List<String>> headerFields) {

        Map<String, String> convertedHeaders = new HashMap<String, String>();

        // Example: Set-Cookie with values a and b gives Set-Cookie=a and Set-Cookie[1]=b; a key
        // with an empty list adds nothing.
        for (Map.Entry<String, List<String>> mapEntry : headerFields.entrySet()) {
            String key = mapEntry.getKey();
            List<String> values = mapEntry.getValue();
            int idx = 0;
            for (String value : values) {
                String outputHeaderKey = key;
                if (idx > 0) {
                    outputHeaderKey += "[" + idx + "]";
                }
                convertedHeaders.put(outputHeaderKey, value);
                ++idx;
            }
        }
        return convertedHeaders;
    }


    @Override
    public String getBody() {

        String s;
        try {
            // Reads the whole stream as UTF-8; on an I/O error it logs at debug level and returns
            // an empty string.
            s = IOUtils.toString(goResponse.get(), "UTF-8");
        } catch (IOException e) {
            Log.d(TAG, "Error while getting response body. Message: " + e.getLocalizedMessage());
            s = "";
        }
        return s;
    }

    @Override
    public InputStream getBodyData() {
        return goResponse.get();
    }


    @Override
    public SCRATCHJsonRootNode getJsonBody() {
        // Parses from the reader created in the constructor, not from getBody.
        return MinimalJsonRootNode.obtain(reader);
    }

    @Override
    public SCRATCHHttpResponse.ResponseSource getSource() {
        // A missing header becomes an empty string, so none of the checks below match and the
        // result is UNKNOWN.
        String responseSourceHeaderValue = SCRATCHStringUtils.defaultString(getHeaders().get("OkHttp-Response-Source"));

        // Matching is by substring, so a value such as "CONDITIONAL_CACHE 304" contains CACHE and
        // counts as cache.
        if (responseSourceHeaderValue.contains(LegacyOkHttpResponseSource.CACHE.name())
                || responseSourceHeaderValue.contains(LegacyOkHttpResponseSource.CONDITIONAL_CACHE.name())) {
            return ResponseSource.CACHE;
        } else if (responseSourceHeaderValue.contains(LegacyOkHttpResponseSource.NETWORK.name())) {
            return ResponseSource.NETWORK;
        } else {
            return ResponseSource.UNKNOWN;
        }
    }

    /**
     * The names are matched as substrings of the header value, so their spelling must match what
     * the header contains.
     */
    private enum LegacyOkHttpResponseSource {
        CACHE,
        CONDITIONAL_CACHE,
        NETWORK
    }
}
