/*
 * Stand-in for the Google Mobile Ads SDK: what a banner asks for.
 */
package com.google.android.gms.ads;

import com.google.android.gms.ads.mediation.admob.AdMobExtras;

/**
 * Holds a banner request's content URL and extras. Unlike the SDK's AdRequest, which has
 * getNetworkExtras, it gives no way to read the extras back.
 */
public final class AdRequest {
    private final String contentUrl;
    private final AdMobExtras extras;

    private AdRequest(Builder builder) {
        contentUrl = builder.contentUrl;
        extras = builder.extras;
    }

    public String getContentUrl() {
        return contentUrl;
    }

    public static final class Builder {
        private String contentUrl;
        private AdMobExtras extras;

        public Builder setContentUrl(String contentUrl) {
            this.contentUrl = contentUrl;
            return this;
        }

        public Builder addNetworkExtras(AdMobExtras extras) {
            this.extras = extras;
            return this;
        }

        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
