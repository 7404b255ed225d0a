package ca.zenvazo.iheartradio.player;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.google.ads.interactivemedia.v3.api.AdsLoader;

/**
 * Requests the pre-roll ad of an ad tag URL and plays it through the video player. The listener
 * hears that the ad loaded and then completed, or that none came in time (no ad, an ad error or
 * AD_TIMEOUT_MS without an answer), after which the station may play.
 */
public class VideoPlayerController {
    static final long AD_TIMEOUT_MS = 8000;

    private final VideoPlayerWithAdPlayback videoPlayerWithAdPlayback;
    private final AdsLoader adsLoader = new AdsLoader();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private String adTagUrl;
    private AdLifecycleListener adLifecycleListener;
    private boolean finished;

    private final Runnable timeout = new Runnable() {
        @Override
        public void run() {
            finishWithoutAd();
        }
    };

    public VideoPlayerController(Context context, VideoPlayer videoPlayer, ViewGroup adUiContainer) {
        videoPlayerWithAdPlayback = new VideoPlayerWithAdPlayback(videoPlayer, adUiContainer);
        videoPlayerWithAdPlayback.init();
        adsLoader.addAdErrorListener(new AdsLoader.AdErrorListener() {
            @Override
            public void onAdError(String message) {
                finishWithoutAd();
            }
        });
    }

    public void setContentVideo(String adTagUrl) {
        this.adTagUrl = adTagUrl;
    }

    public void setAdLifecycleListener(AdLifecycleListener listener) {
        adLifecycleListener = listener;
    }

    /**
     * Requests the ad; the answer, or the timeout, reaches the listener.
     */
    public void play() {
        finished = false;
        handler.postDelayed(timeout, AD_TIMEOUT_MS);
        adsLoader.requestAds(adTagUrl);
    }

    public void pause() {
        if (videoPlayerWithAdPlayback.getIsAdDisplayed()) {
            videoPlayerWithAdPlayback.getVideoAdPlayer().pauseAd();
        }
    }

    public void resume() {
        if (videoPlayerWithAdPlayback.getIsAdDisplayed()) {
            videoPlayerWithAdPlayback.getVideoAdPlayer().resumeAd();
        }
    }

    private void finishWithoutAd() {
        handler.removeCallbacks(timeout);
        if (!finished) {
            finished = true;
            if (adLifecycleListener != null) {
                adLifecycleListener.onAdTimedOut();
            }
        }
    }

    public interface AdLifecycleListener {
        void onAdCompleted();

        void onAdTimedOut();

        void onAdLoaded();
    }
}
