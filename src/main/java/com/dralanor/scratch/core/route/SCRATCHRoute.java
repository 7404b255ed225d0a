/*
 * Represents a route as an optional scheme, an ordered list of path segments and a map of query
 * parameters. It converts between that form and a URI string. Parsing puts the URI host first
 * among the segments, then the path split on "/", and decodes each query value.
 * getPersistableString reverses this by joining segments with "/" and encoding the values.
 * getPathSegments and getParams return the live collections, and addParam and addPathSegment
 * mutate them. Parameter order is not kept because params is a HashMap.
 */
package com.dralanor.scratch.core.route;

import com.dralanor.scratch.core.SCRATCHJoiner;
import com.dralanor.scratch.core.SCRATCHStringUtils;
import com.dralanor.scratch.core.http.SCRATCHURIDecoder;
import com.dralanor.scratch.core.http.SCRATCHURIEncoder;
import com.dralanor.scratch.core.http.SCRATCHUriComponent;

import java.io.Serializable;
import java.net.URI;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SCRATCHRoute implements Serializable {
    private String scheme;
    private final List<String> pathSegments = new ArrayList<>();
    private final Map<String, String> params = new HashMap<>();

    public SCRATCHRoute() {
    }

    /**
     * URI.create throws IllegalArgumentException when the string is not a valid URI.
     */
    public SCRATCHRoute(String persistableRoute) {
        initializeWithUri(URI.create(persistableRoute));
    }

    public SCRATCHRoute(URI uri) {
        initializeWithUri(uri);
    }

    /**
     * Copies the contents of both collections. The scheme stays null, so the new route has no
     * scheme.
     */
    public SCRATCHRoute(List<String> newPathSegments, Map<String, String> newParams) {
        pathSegments.addAll(newPathSegments);
        params.putAll(newParams);
    }

    private void initializeWithUri(URI uri) {
        scheme = uri.getScheme();
        if (uri.getHost() != null) {
            pathSegments.add(uri.getHost());
        }
        String path = uri.getPath();
        if (path != null) {
            if (path.startsWith("/")) {
                path = path.replaceFirst("/", "");
            }
            pathSegments.addAll(Arrays.asList(path.split("/")));
        }
        // The query is read from the URI string without its fragment, not from uri.getQuery().
        String uriString = uri.toString();
        // getQueryParams splits on "?" and keeps everything after it, so a "#frag" left in place
        // would end up in the last parameter's value.
        if (uri.getRawFragment() != null) {
            uriString = uriString.substring(0, uriString.indexOf('#'));
        }
        params.putAll(getQueryParams(uriString));
    }

    public String getPersistableString() {
        String uri = SCRATCHJoiner.on("/").join(pathSegments);
        Map<String, String> escapedParams = getEscapedParams();
        String paramPart = SCRATCHJoiner.on("&").withKeyValueSeparator("=").join(escapedParams);
        String schemePart;
        if (hasScheme()) {
            schemePart = scheme + "://";
        } else {
            schemePart = "";
        }
        return schemePart + uri + (SCRATCHStringUtils.isNullOrEmpty(paramPart) ? "" :  "?" + paramPart);
    }

    /**
     * Only values are encoded; keys are written as they are.
     */
    private Map<String, String> getEscapedParams() {
        Map<String, String> escapedParams = new HashMap<String, String>();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            String escapedValue = SCRATCHURIEncoder.encode(entry.getValue(), SCRATCHUriComponent.QUERY_PARAM);
            escapedParams.put(entry.getKey(), escapedValue);
        }
        return escapedParams;
    }

    public String getScheme() {
        return scheme;
    }

    public boolean hasScheme() {
        return !SCRATCHStringUtils.isNullOrEmpty(scheme);
    }

    public SCRATCHRoute getSubRoute(int rootSegmentId) {
        List<String> newPathSegments;
        // For segments [a, b, c], id 1 gives [b, c], and any id at or past the size gives an empty
        // route. subList is a view, but the constructor copies it, so the sub-route is
        // independent. A negative id makes subList throw IndexOutOfBoundsException.
        if (rootSegmentId < pathSegments.size()) {
            newPathSegments = pathSegments.subList(rootSegmentId, pathSegments.size());
        } else {
            newPathSegments = new ArrayList<String>();
        }
        return new SCRATCHRoute(newPathSegments, params);
    }

    public List<String> getPathSegments() {
        return pathSegments;
    }

    public Map<String, String> getParams() {
        return params;
    }

    public String getParam(String key) {
        return params.get(key);
    }

    public void addParam(String key, String value) {
        params.put(key, value);
    }

    public boolean startsWith(String firstSegment) {
        // An empty route answers true for any name.
        return pathSegments.isEmpty() || pathSegments.get(0).equals(firstSegment);
    }

    // Returns the segment that follows the one named segmentName.
    public String getPathSegment(String segmentName) {
        // Only the first occurrence of segmentName counts. For [a, id, 42] and "id" the result is
        // "42". The result is null when the name is absent or is the last segment.
        boolean returnNext = false;
        for (String s: pathSegments) {
            if (returnNext) {
                return s;
            }
            if (segmentName.equals(s)) {
                returnNext = true;
            }
        }
        return null;
    }

    public String getFirstSegment() {
        return pathSegments.isEmpty() ? null : pathSegments.get(0);
    }

    public static Map<String, String> getQueryParams(String url) {
        Map<String, String> params = new HashMap<>();
        // The split uses a regex, and only the part after the first "?" is read. For "x?a=1?b=2"
        // only "a=1" is parsed.
        String[] urlParts = url.split("\\?");

        if (urlParts.length > 1) {
            String params_str = urlParts[1];
            String[] params_arr = params_str.split("&");
            for (String param : params_arr) {
                // Only the first "=" separates key from value; "a=b=c" stores a -> "b=c".
                String[] splitParam = param.split("=", 2);
                String key = splitParam[0];
                // A parameter with no "=" maps to an empty value. A repeated key keeps its last
                // value. Keys are not decoded.
                String value = "";
                if (splitParam.length > 1) {
                    value = splitParam[1];
                }
                SCRATCHURIDecoder uriDecoder = new SCRATCHURIDecoder();
                params.put(key, uriDecoder.decode(value));
            }
        }
        return params;
    }

    @Override
    public String toString() {
        // The scheme is not included.
        return "Route{" +
                "pathSegments=" + pathSegments +
                ", params=" + params +
                '}';
    }

    public void addPathSegment(String pathSegment) {
        pathSegments.add(pathSegment);
    }
}
