/*
 * Digest kinds, each holding the standard Java algorithm name, here "SHA-256".
 */
package com.dralanor.scratch.core.crypto;

public enum SCRATCHDigestTypes {
    SHA256("SHA-256");

    private final String algorithm;

    SCRATCHDigestTypes(String algorithm) {
        this.algorithm = algorithm;
    }

    public String getAlgorithm() {
        return algorithm;
    }
}
