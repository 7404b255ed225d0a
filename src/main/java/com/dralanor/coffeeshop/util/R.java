package com.dralanor.coffeeshop.util;

public final class R {
    public static final class dimen {
        public final static int navigation_bar_height_fallback=0x7f0a00d7;
        public final static int status_bar_height_fallback=0x7f0a00e8;
    }
}
