/*
 * Turns a text into the hex form of the SHA-1 digest of its UTF-8 bytes.
 */
package ca.zenvazo.iheartradio.utils;

import com.dralanor.scratch.core.crypto.SCRATCHBinaryUtils;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class CryptoHelper {
    private CryptoHelper() {
    }

    /**
     * Lower-case hexadecimal SHA-1 of the text's UTF-8 bytes.
     */
    public static String sha1(String text) throws NoSuchAlgorithmException {
        // The digest is always 20 bytes whatever the text's length; a null text throws
        // NullPointerException at getBytes.
        return SCRATCHBinaryUtils.toHex(MessageDigest.getInstance("SHA-1").digest(text.getBytes(Charset.forName("UTF-8"))));
    }
}
