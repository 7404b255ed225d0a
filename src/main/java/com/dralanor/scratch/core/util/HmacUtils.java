/*
 * Returns the raw HMAC bytes of a value under a key, both encoded as UTF-8, using the Mac
 * algorithm named by the given type.
 */
package com.dralanor.scratch.core.util;

import com.dralanor.scratch.core.crypto.SCRATCHHmacUtils;
import com.dralanor.scratch.core.crypto.SCRATCHHmacUtilsType;

import java.nio.charset.Charset;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class HmacUtils implements SCRATCHHmacUtils {
    @Override
    public byte[] sign(String key, String value, SCRATCHHmacUtilsType hmacUtilType) {
        try {
            byte[] bytes = value.getBytes(Charset.forName("UTF-8"));
            byte[] keyBytes = key.getBytes(Charset.forName("UTF-8"));

            Mac mac = Mac.getInstance(hmacUtilType.getAlgorithm());
            mac.init(new SecretKeySpec(keyBytes, hmacUtilType.getAlgorithm()));

            return mac.doFinal(bytes);
        } catch (Exception e) {
            // An unknown algorithm or an unusable key surfaces as an unchecked exception that
            // wraps the cause.
            throw new RuntimeException(e);
        }
    }
}
