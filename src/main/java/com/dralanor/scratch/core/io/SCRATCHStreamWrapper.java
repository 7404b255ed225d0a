package com.dralanor.scratch.core.io;

import com.dralanor.scratch.core.crypto.SCRATCHDigestTypes;

import java.io.InputStream;

/**
 * Content that can be read again as many times as needed.
 */
public interface SCRATCHStreamWrapper {
    InputStream createInputStream();

    int contentLength();

    String getDigest(SCRATCHDigestTypes type);
}
