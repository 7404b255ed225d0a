/*
 * Keeps the parts of an android.net.Uri as strings so the value can be written with Java
 * serialization, and rebuilds a Uri from them with Uri.Builder. equals and hashCode cover all six
 * stored parts, so two instances are equal only if every part matches, nulls included.
 */
package com.dralanor.coffeeshop.util;

import android.net.Uri;

import java.io.Serializable;

public class SerializableUri implements Serializable {

    /**
     * The scheme-specific part is stored in encoded form, while fragment, path, authority and host
     * are stored decoded, as the Uri getters return them.
     */
    private String schemeSpecificPart;
    private String scheme;
    private String fragment;
    private String path;
    private String authority;
    private String host;

    public SerializableUri(Uri uri) {
        this.schemeSpecificPart = uri.getEncodedSchemeSpecificPart();
        this.scheme = uri.getScheme();
        this.fragment = uri.getFragment();
        this.path = uri.getPath();
        this.authority = uri.getAuthority();
        this.host = uri.getHost();
    }

    /**
     * The host is not passed to the builder; it takes part only in toString, equals and hashCode,
     * and the rebuilt Uri carries it within the authority.
     */
    public Uri toUri() {
        return new Uri.Builder()
                .encodedOpaquePart(schemeSpecificPart)
                .fragment(fragment)
                .scheme(scheme)
                .path(path)
                .authority(authority)
                .build();
    }

    @Override
    public String toString() {
        return "SerializableUri{" +
                "scheme='" + scheme + '\'' +
                ", schemeSpecificPart='" + schemeSpecificPart + '\'' +
                ", fragment='" + fragment + '\'' +
                ", path='" + path + '\'' +
                ", authority='" + authority + '\'' +
                ", host='" + host + '\'' +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        SerializableUri that = (SerializableUri) o;

        if (authority != null ? !authority.equals(that.authority) : that.authority != null)
            return false;
        if (fragment != null ? !fragment.equals(that.fragment) : that.fragment != null)
            return false;
        if (host != null ? !host.equals(that.host) : that.host != null) return false;
        if (path != null ? !path.equals(that.path) : that.path != null) return false;
        if (scheme != null ? !scheme.equals(that.scheme) : that.scheme != null) return false;
        if (schemeSpecificPart != null ? !schemeSpecificPart.equals(that.schemeSpecificPart) : that.schemeSpecificPart != null)
            return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Combines the same six fields as equals with the usual multiply-by-31 scheme, so equal
        // instances have equal hash codes.
        int result = scheme != null ? scheme.hashCode() : 0;
        result = 31 * result + (schemeSpecificPart != null ? schemeSpecificPart.hashCode() : 0);
        result = 31 * result + (fragment != null ? fragment.hashCode() : 0);
        result = 31 * result + (path != null ? path.hashCode() : 0);
        result = 31 * result + (authority != null ? authority.hashCode() : 0);
        result = 31 * result + (host != null ? host.hashCode() : 0);
        return result;
    }
}
