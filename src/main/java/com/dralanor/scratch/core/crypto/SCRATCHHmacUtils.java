/*
 * Computes an HMAC of a text value with a text key, using the given type.
 */
package com.dralanor.scratch.core.crypto;

public interface SCRATCHHmacUtils {
    byte[] sign(String key, String value, SCRATCHHmacUtilsType hmacUtilType);
}
