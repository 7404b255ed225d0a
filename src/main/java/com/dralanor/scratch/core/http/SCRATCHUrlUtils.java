/*
 * Static helpers that classify URLs by their scheme prefix and build escaped query strings from
 * parameter maps. Both public query-string methods pass either the map's entries or a key-sorted
 * copy to one private encoder. The ObjectiveCName annotations set the selector names used for the
 * j2objc translation.
 */
package com.dralanor.scratch.core.http;

import com.google.j2objc.annotations.ObjectiveCName;

import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public final class SCRATCHUrlUtils {

    private SCRATCHUrlUtils() {
    }

    @ObjectiveCName("isAbsoluteUrl:")
    public static boolean isAbsoluteUrl(String url) {
        return hasHttpProtocol(url);
    }

    @ObjectiveCName("isRelativeUrl:")
    public static boolean isRelativeUrl(String url) {
        return !isAbsoluteUrl(url);
    }

    @ObjectiveCName("hasHttpProtocol:")
    private static boolean hasHttpProtocol(String url) {
        return url.startsWith("http://") || url.startsWith("https://");
    }

    @ObjectiveCName("escapeQueryStringParameters:")
    public static String getEscapedQueryString(Map<String, Object> params) {
        return getEscapedQueryString(params.entrySet());
    }

    @ObjectiveCName("escapeQueryStringParameters:sorted:")
    public static String getEscapedQueryString(Map<String, Object> params, boolean sorted) {
        // Without sorting, the output follows the map's own iteration order.
        return getEscapedQueryString(sorted ? getSortedParameters(params.entrySet()) : params.entrySet());
    }

    private static String getEscapedQueryString(Collection<Map.Entry<String, Object>> params) {
        String escapedQueryString;
        if (params.isEmpty()) {
            escapedQueryString = "";
        } else {
            StringBuilder result = new StringBuilder();
            for (Map.Entry<String, Object> param : params) {
                // Keys and values are both encoded as QUERY_PARAM, and values go through toString.
                // A null value emits just the key, so before encoding {a=1, b=null} gives "a=1&b".
                result.append(SCRATCHURIEncoder.encode(param.getKey(), SCRATCHUriComponent.QUERY_PARAM));
                if (param.getValue() != null) {
                    result.append("=");
                    result.append(SCRATCHURIEncoder.encode(param.getValue().toString(), SCRATCHUriComponent.QUERY_PARAM));
                }
                result.append("&");
            }
            result.deleteCharAt(result.length() - 1); // remove extra ampersand
            escapedQueryString = result.toString();
        }
        return escapedQueryString;
    }

    private static List<Map.Entry<String, Object>> getSortedParameters(Collection<Map.Entry<String, Object>> params) {
        List<Map.Entry<String, Object>> entryList = new LinkedList<Map.Entry<String, Object>>(params);
        // Sorts a copy by String.compareTo on the keys, so uppercase names come before lowercase
        // and the caller's map is not touched; a null key would throw NullPointerException.
        Collections.sort(entryList, new Comparator<Map.Entry<String, Object>>() {
            @Override
            public int compare(Map.Entry<String, Object> o1, Map.Entry<String, Object> o2) {
                return o1.getKey().compareTo(o2.getKey());
            }
        });
        return entryList;
    }

}
