/*
 * Splits a URI string into scheme, host, port, path, query and fragment, and joins them back in
 * toString. Parsing percent-decodes only the path with SCRATCHURIDecoder, while toString
 * re-encodes each path segment with SCRATCHURIEncoder, so the stored path is in decoded form.
 * Query and fragment pass through unchanged both ways. The constructor rejects a path without a
 * leading slash whenever a scheme, host or port is set.
 */
package com.dralanor.scratch.core.http;

import com.dralanor.scratch.core.SCRATCHStringUtils;

public class SCRATCHUri {

    private static final String HOST_SEPARATOR = "/";
    private static final String SCHEME_SEPARATOR = "://";
    private static final String PORT_SEPARATOR = ":";
    private static final String PATH_DELIMITER = "/";
    private static final String QUERY_SEPARATOR = "?";
    private static final String FRAGMENT_SEPARATOR = "#";
    private String scheme;
    private String host;
    private String port;
    private String path;
    private String query;
    private String fragment;

    public SCRATCHUri(String scheme, String host, String port, String path, String query, String fragment) {
        this.scheme = scheme;
        this.host = host;
        this.port = port;
        this.path = path;
        this.query = query;
        this.fragment = fragment;
        // Example: host "h" with path "p" throws IllegalUrlException, while "/p" or a null path is
        // accepted; a path with no scheme, host or port may be relative.
        if ((scheme != null || host != null || port != null) && path != null && !path.startsWith(PATH_DELIMITER)) {
            throw new IllegalUrlException("Relative path are illegal when using scheme, host or port");
        }
    }

    public static SCRATCHUri createFromString(String uriStr) {

        int idx = uriStr.indexOf(SCHEME_SEPARATOR);
        String scheme = null;
        String host = null;
        String port = null;
        if (idx >= 0) {
            String possibleScheme = uriStr.substring(0, idx);
            // A "?" before the separator means the separator sits inside a query, so the whole
            // string is then parsed as path, query and fragment only.
            if (!possibleScheme.contains(QUERY_SEPARATOR)) {
                scheme = possibleScheme;
                uriStr = uriStr.substring(idx + SCHEME_SEPARATOR.length());
                idx = uriStr.indexOf(HOST_SEPARATOR);
                if (idx >= 0) {
                    host = uriStr.substring(0, idx);
                    uriStr = uriStr.substring(idx);
                } else {
                    host = uriStr;
                    uriStr = null;
                }
                port = null;
                idx = host.indexOf(PORT_SEPARATOR);
                if (idx >= 0) {
                    port = host.substring(idx + PORT_SEPARATOR.length());
                    host = host.substring(0, idx);
                }
            }
        }
        String query = null;
        String fragment = null;
        if (uriStr != null) {
            // The fragment is cut first so a "?" inside it is not taken as the start of the query.
            idx = uriStr.indexOf(FRAGMENT_SEPARATOR);
            if (idx >= 0) {
                fragment = uriStr.substring(idx + FRAGMENT_SEPARATOR.length());
                uriStr = uriStr.substring(0, idx);
            }
            idx = uriStr.indexOf(QUERY_SEPARATOR);
            if (idx >= 0) {
                query = uriStr.substring(idx + QUERY_SEPARATOR.length());
                uriStr = uriStr.substring(0, idx);
            }
        }
        String path = uriStr;
        SCRATCHURIDecoder SCRATCHURIDecoder = new SCRATCHURIDecoder();
        path = SCRATCHURIDecoder.decode(path);

        return new SCRATCHUri(nullIfEmpty(scheme), nullIfEmpty(host), nullIfEmpty(port), nullIfEmpty(path), nullIfEmpty(query), nullIfEmpty(fragment));
    }

    private static String nullIfEmpty(String str) {
        return str == null || str.isEmpty() ? null : str;
    }

    public String scheme() {
        return scheme;

    }

    public String host() {
        return host;
    }

    public String port() {
        return port;
    }

    public String path() {
        return path;
    }

    public String query() {
        return query;
    }

    public String fragment() {
        return fragment;
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        if (scheme != null) {
            append(stringBuilder, this.scheme);
            append(stringBuilder, SCHEME_SEPARATOR);
        }
        append(stringBuilder, this.host);
        if (port != null) {
            append(stringBuilder, PORT_SEPARATOR);
            append(stringBuilder, this.port.toString());
        }
        append(stringBuilder, encodedPath());

        // Tested for empty as well as null, so an empty query passed to the constructor adds no
        // "?".
        if (!SCRATCHStringUtils.isNullOrEmpty(query)) {
            append(stringBuilder, QUERY_SEPARATOR);
            append(stringBuilder, query);
        }
        if (!SCRATCHStringUtils.isNullOrEmpty(fragment)) {
            append(stringBuilder, FRAGMENT_SEPARATOR);
            append(stringBuilder, fragment);
        }
        return stringBuilder.toString();
    }

    private String encodedPath() {
        if (this.path == null) {
            return null;
        } else {
            StringBuilder sb = new StringBuilder();
            // Limit -1 keeps leading and trailing empty segments, so "/a/" splits into "", "a" and
            // "" and rejoins as "/a/", with only the segment text encoded.
            String[] pathParts = path.split(PATH_DELIMITER, -1);

            int i = 0;
            for (String pathPart : pathParts) {
                if (i > 0) {
                    sb.append(PATH_DELIMITER);
                }
                sb.append(SCRATCHURIEncoder.encode(pathPart, SCRATCHUriComponent.PATH_SEGMENT));
                i++;
            }
            return sb.toString();
        }
    }

    private void append(StringBuilder stringBuilder, String str) {
        if (str != null) {
            stringBuilder.append(str);
        }

    }

    /**
     * Lets URI parsing be supplied as an object instead of through the static createFromString.
     */
    public interface Factory {
        SCRATCHUri createFromString(String uriStr);

    }

    public static class IllegalUrlException extends RuntimeException {
        public IllegalUrlException(String message) {
            super(message);
        }
    }
}
