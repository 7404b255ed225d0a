/*
 * Turns bytes into hexadecimal text, two lower-case digits per byte.
 */
package com.dralanor.scratch.core.crypto;

public final class SCRATCHBinaryUtils {
    private SCRATCHBinaryUtils() {
    }

    /**
     * Lower-case hexadecimal text of the bytes.
     */
    public static String toHex(byte[] bytes) {
        StringBuilder result = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // Masking with 0xff keeps a negative byte at two digits, so -1 gives "ff".
            result.append(String.format("%02x", b & 0xff));
        }
        return result.toString();
    }
}
