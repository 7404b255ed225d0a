/*
 * Hashes a string, encoded as UTF-8, or a byte array with the algorithm named by the digest type
 * and returns the result as hex. Any exception, checked or not, is rethrown wrapped in a
 * RuntimeException.
 */
package com.dralanor.scratch.core.crypto;

import java.security.MessageDigest;

public class SCRATCHDigestUtils {
    private SCRATCHDigestUtils() {
    }

    public static String getDigest(SCRATCHDigestTypes type, String input) {
        try {
            // A null input throws NullPointerException inside the try, so it is also wrapped in a
            // RuntimeException.
            return getDigest(type, input.getBytes("UTF-8"));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static String getDigest(SCRATCHDigestTypes type, byte[] bytes) {
        try {
            // A new MessageDigest is created on each call, so calls share no digest state.
            MessageDigest md = MessageDigest.getInstance(type.getAlgorithm());
            byte[] digest = md.digest(bytes);
            return SCRATCHBinaryUtils.toHex(digest);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
