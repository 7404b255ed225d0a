/*
 * Holds the UTF-8 charset as a shared constant.
 */
package com.dralanor.scratch.core;

import java.nio.charset.Charset;

public final class SCRATCHCharsets {
    public static final Charset UTF_8 = Charset.forName("UTF-8");

    private SCRATCHCharsets() {
    }
}
