/*
 * Stand-in for the IMA SDK: the player the SDK plays ads through.
 */
package com.google.ads.interactivemedia.v3.api.player;

public interface VideoAdPlayer {
    void playAd();

    void loadAd(String url);

    void stopAd();

    void pauseAd();

    void resumeAd();

    void addCallback(VideoAdPlayerCallback callback);

    void removeCallback(VideoAdPlayerCallback callback);

    VideoProgressUpdate getAdProgress();

    interface VideoAdPlayerCallback {
        void onPlay();

        void onPause();

        void onResume();

        void onError();

        void onEnded();
    }
}
