/*
 * A value object for operation errors, holding a domain, a numeric code, a message and a read-only
 * user data map, with equality and hashing over all four fields.
 */
package com.dralanor.scratch.core.operation;

import java.util.Collections;
import java.util.Map;

/**
 * Operation error with a domain, a code, a message and unmodifiable user data.
 */
public class SCRATCHError implements SCRATCHOperationError {

    private final String domain;
    private final int code;
    private final String message;
    private Map<Object, Object> userData;

    public SCRATCHError(String domain, int code, String message, Map<Object, Object> userData) {
        this.domain = domain;
        this.code = code;
        this.message = message;

        // A null map becomes the empty map, so getUserData never returns null and equality
        // compares an empty map rather than null.
        if (userData == null) {
            userData = Collections.emptyMap();
        }
        // This is a read-only view, not a copy, so later changes the caller makes to the map it
        // passed in still show through.
        this.userData = Collections.unmodifiableMap(userData);
    }

    public SCRATCHError(int code, String message) {
        // The two-argument form uses an empty domain and no user data.
        this("", code, message, null);
    }

    @Override
    public String getDomain() {
        return domain;
    }

    @Override
    public int getCode() {
        return code;
    }

    @Override
    public String getMessage() {
        return message;
    }

    @Override
    public Map<Object, Object> getUserData() {
        return userData;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing getClass means a subclass instance never equals a plain SCRATCHError, even
        // when all of its fields match.
        if (o == null || getClass() != o.getClass()) return false;

        SCRATCHError that = (SCRATCHError) o;

        if (code != that.code) return false;
        if (domain != null ? !domain.equals(that.domain) : that.domain != null) return false;
        if (message != null ? !message.equals(that.message) : that.message != null) return false;
        if (userData != null ? !userData.equals(that.userData) : that.userData != null)
            return false;

        return true;
    }

    @Override
    public int hashCode() {
        // This combines the same four fields that equals compares, using the multiplier 31, so
        // equal errors always get equal hash codes.
        int result = domain != null ? domain.hashCode() : 0;
        result = 31 * result + code;
        result = 31 * result + (message != null ? message.hashCode() : 0);
        result = 31 * result + (userData != null ? userData.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "SCRATCHError{" +
                "domain='" + domain + '\'' +
                ", code=" + code +
                ", message='" + message + '\'' +
                ", userData=" + userData +
                '}';
    }
}
