package com.dralanor.scratch.core;

/**
 * Base64 encoding, given to the S3 request signers.
 */
public interface SCRATCHBase64Utils {
    String encode(byte[] data);
}
