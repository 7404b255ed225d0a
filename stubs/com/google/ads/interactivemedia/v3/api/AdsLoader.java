/*
 * Stand-in for the IMA SDK's ad loader (an ad service, not rebuilt): there is no ad server to ask,
 * so every request fails with "no ads", reported to the error listeners on the main thread.
 */
package com.google.ads.interactivemedia.v3.api;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class AdsLoader {
    private final List<AdErrorListener> errorListeners = new ArrayList<>();

    public void addAdErrorListener(AdErrorListener listener) {
        errorListeners.add(listener);
    }

    public void requestAds(final String adTagUrl) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                for (AdErrorListener listener : new ArrayList<>(errorListeners)) {
                    listener.onAdError("No ads for " + adTagUrl);
                }
            }
        });
    }

    public interface AdErrorListener {
        void onAdError(String message);
    }
}
