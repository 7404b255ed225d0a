/*
 * Runs code on the main thread by posting it to the main looper's queue. The code runs later, even
 * when this is called from the main thread.
 */
package com.dralanor.gokillswitch.internal;

import android.os.Handler;
import android.os.Looper;

public final class Util {
    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    private Util() {
    }

    public static void runOnUiThread(Runnable runnable) {
        MAIN_HANDLER.post(runnable);
    }
}
