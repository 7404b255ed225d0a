/*
 * Stand-in for the comScore 5.x analytics SDK (only 6.x, another API, is served): keeps the
 * settings it is given and whether the user is active; it reports nothing anywhere.
 */
package com.comscore.analytics;

import android.content.Context;

public final class comScore {
    private static Context appContext;
    private static String customerC2;
    private static String publisherSecret;
    private static String appName;
    private static int autoUpdateIntervalSeconds;
    private static boolean uxActive;

    private comScore() {
    }

    public static void setAppContext(Context context) {
        appContext = context;
    }

    public static void setCustomerC2(String c2) {
        customerC2 = c2;
    }

    public static void setPublisherSecret(String secret) {
        publisherSecret = secret;
    }

    public static void setAppName(String name) {
        appName = name;
    }

    public static void enableAutoUpdate(int intervalSeconds, boolean foregroundOnly) {
        autoUpdateIntervalSeconds = intervalSeconds;
    }

    public static void onUxActive() {
        uxActive = true;
    }

    public static void onUxInactive() {
        uxActive = false;
    }
}
