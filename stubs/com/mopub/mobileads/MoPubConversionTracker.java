/*
 * Stand-in for MoPub's conversion tracker (an ad service; the served 5.x has another form): it
 * reports the first app open once per install, here by remembering it in the app's preferences,
 * and sends nothing.
 */
package com.mopub.mobileads;

import android.content.Context;

public class MoPubConversionTracker {
    public void reportAppOpen(Context context) {
        context.getSharedPreferences("mopubSettings", Context.MODE_PRIVATE).edit()
                .putBoolean(context.getPackageName() + " tracked", true).apply();
    }
}
