/*
 * Stand-in for the Crashlytics crash-reporting kit (not served here): keeps the user identifier
 * that crash reports would carry; it sends nothing.
 */
package com.crashlytics.android;

import io.fabric.sdk.android.Kit;

public class Crashlytics extends Kit {
    private static String userIdentifier;

    public static void setUserIdentifier(String identifier) {
        userIdentifier = identifier;
    }
}
