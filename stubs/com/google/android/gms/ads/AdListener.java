/*
 * Stand-in for the Google Mobile Ads SDK: told whether a banner loaded.
 */
package com.google.android.gms.ads;

public abstract class AdListener {
    public static final int ERROR_CODE_NO_FILL = 3;

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
