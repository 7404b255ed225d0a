/*
 * Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt; the served one needs the
 * Play services app): keeps the app id it is started with.
 */
package com.google.android.gms.ads;

import android.content.Context;

public final class MobileAds {
    private static String applicationId;

    private MobileAds() {
    }

    public static void initialize(Context context, String applicationId) {
        MobileAds.applicationId = applicationId;
    }
}
