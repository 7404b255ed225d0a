/*
 * Collects a base path, path segments and query parameters and renders them into a URI string in
 * toString. Each segment is encoded with SCRATCHURIEncoder and joined with "/" after the base
 * path. Parameters live in a HashMap, so a repeated name keeps its last value and their output
 * order is not defined.
 */
package com.dralanor.scratch.core.http;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SCRATCHUriBuilder {

    protected String basePath;
    private final List<String> pathSegments = new ArrayList<String>();
    private final Map<String, String> queryParameters = new HashMap<String, String>();

    public SCRATCHUriBuilder setBasePath(String basePath) {
        this.basePath = basePath;
        return this;
    }

    public SCRATCHUriBuilder addPathSegment(String pathSegment) {
        pathSegments.add(pathSegment);
        return this;
    }

    public SCRATCHUriBuilder addPathSegment(int pathSegment) {
        pathSegments.add(Integer.toString(pathSegment));
        return this;
    }

    public SCRATCHUriBuilder addQueryParameter(String parameter, String value) {
        queryParameters.put(parameter, value);
        return this;
    }

    @Override
    public String toString() {
        StringBuilder uri = new StringBuilder();
        if (basePath != null) {
            uri.append(basePath);
        }
        // Dropping one trailing slash avoids a double slash: base "/v1/" with segment "x" gives
        // "/v1/x", with the segment shown before encoding.
        if (uri.length() > 0 && uri.charAt(uri.length() - 1) == '/') {
            uri.deleteCharAt(uri.length() - 1);
        }
        for (String pathSegment : pathSegments) {
            uri.append('/');
            uri.append(SCRATCHURIEncoder.encode(pathSegment, SCRATCHUriComponent.PATH_SEGMENT));
        }
        if (!queryParameters.isEmpty()) {
            uri.append('?');
            for (Map.Entry<String, String> entry : queryParameters.entrySet()) {
                uri.append(SCRATCHURIEncoder.encode(entry.getKey(), SCRATCHUriComponent.QUERY));
                // A null value writes the bare key with no "="; keys are encoded as QUERY and
                // values as QUERY_PARAM.
                if (entry.getValue() != null) {
                    uri.append('=');
                    uri.append(SCRATCHURIEncoder.encode(entry.getValue(), SCRATCHUriComponent.QUERY_PARAM));
                }
                uri.append('&');
            }
            uri.deleteCharAt(uri.length() - 1); // delete trailing '&'
        }
        return uri.toString();
    }

    public SCRATCHUriBuilder addPathSegments(String[] segments) {
        Collections.addAll(pathSegments, segments);
        return this;
    }

    /**
     * Renders the URI once, at call time, so later changes to the builder do not reach the
     * returned parameter.
     */
    public SCRATCHHttpRequestParameter asHttpGetRequestParameter() {
        final String urlString = toString();
        return new SCRATCHAbstractHTTPRequestParameter() {
            @Override
            public String getRequestPath() {
                return urlString;
            }
        };
    }
}
