package com.dralanor.scratch.core.http;

import com.dralanor.scratch.core.SCRATCHCharsets;

/**
 * Percent-encodes a text for one part of a URI; unreserved characters and those the part allows
 * stay as they are.
 */
public final class SCRATCHURIEncoder {
    private static final String HEX = "0123456789ABCDEF";

    private SCRATCHURIEncoder() {
    }

    public static String encode(String text, SCRATCHUriComponent component) {
        if (text == null) {
            return null;
        }
        StringBuilder result = new StringBuilder();
        for (byte b : text.getBytes(SCRATCHCharsets.UTF_8)) {
            char c = (char) (b & 0xff);
            if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9') || "-._~".indexOf(c) >= 0
                    || component.allowedCharacters.indexOf(c) >= 0) {
                result.append(c);
            } else {
                result.append('%').append(HEX.charAt((b >> 4) & 0xf)).append(HEX.charAt(b & 0xf));
            }
        }
        return result.toString();
    }
}
