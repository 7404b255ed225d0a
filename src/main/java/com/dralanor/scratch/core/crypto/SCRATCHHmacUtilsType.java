/*
 * HMAC kinds, each holding the standard Java Mac algorithm name for its hash.
 */
package com.dralanor.scratch.core.crypto;

public enum SCRATCHHmacUtilsType {
    SHA1("HmacSHA1"),
    SHA256("HmacSHA256");

    private final String algorithm;

    SCRATCHHmacUtilsType(String algorithm) {
        this.algorithm = algorithm;
    }

    public String getAlgorithm() {
        return algorithm;
    }
}
