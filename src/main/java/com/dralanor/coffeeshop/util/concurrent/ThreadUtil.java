package com.dralanor.coffeeshop.util.concurrent;

import android.os.Handler;
import android.os.Looper;

public final class ThreadUtil {
    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    private ThreadUtil() {
    }

    /**
     * Runs on the main thread: at once when called from it, else as soon as it is free.
     */
    public static void runOnUiThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            MAIN_HANDLER.post(runnable);
        }
    }

    /**
     * Runs on the main thread after the delay.
     */
    public static void runOnUiThread(Runnable runnable, long delayMillis) {
        MAIN_HANDLER.postDelayed(runnable, delayMillis);
    }
}
