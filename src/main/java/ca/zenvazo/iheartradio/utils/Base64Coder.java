package ca.zenvazo.iheartradio.utils;

import com.dralanor.gohttp.Base64;

import java.nio.charset.Charset;

public final class Base64Coder {
    private Base64Coder() {
    }

    /**
     * Base64 of the text's UTF-8 bytes, on one line.
     */
    public static String encodeString(String text) {
        return Base64.encode(text.getBytes(Charset.forName("UTF-8")));
    }
}
