package ca.zenvazo.iheartradio.player;

import android.util.Log;
import android.view.ViewGroup;

import com.google.ads.interactivemedia.v3.api.player.ContentProgressProvider;
import com.google.ads.interactivemedia.v3.api.player.VideoAdPlayer;
import com.google.ads.interactivemedia.v3.api.player.VideoProgressUpdate;

import java.util.ArrayList;
import java.util.List;

/**
 * Shares one VideoPlayer between ad and content playback. mIsAdDisplayed decides whether player
 * events go to the SDK callbacks or count as content events. Call init() first: until then
 * getVideoAdPlayer() and getContentProgressProvider() return null and no player events are routed.
 */
public class VideoPlayerWithAdPlayback {

    public interface OnContentCompleteListener {
        void onContentComplete();
    }

    private VideoPlayer mVideoPlayer;
    private String mContentVideoUrl;
    private ViewGroup mAdUiContainer;
    private VideoAdPlayer mVideoAdPlayer;
    private ContentProgressProvider mContentProgressProvider;
    private boolean mIsAdDisplayed;
    private OnContentCompleteListener mOnContentCompleteListener;
    private boolean mIsContentComplete;

    // The saved video position, restored by restorePosition().
    private int mSavedVideoPosition;

    /** Play back ads via the VideoPlayer interface. */
    private void initAdPlayback() {
        // Every init() starts with no ad shown, content not complete and a saved position of 0.
        mIsAdDisplayed = false;
        mSavedVideoPosition = 0;
        mIsContentComplete = false;
        /**
         * Allows SDK to control video playback. SDK will request ads and call VideoAdPlayer's
         * methods based on video state. Your implementation must notify the SDK in some cases.
         */
        mVideoAdPlayer = new VideoAdPlayer() {

            /** Play the video ad specified in the URL from {@link #loadAd(String)}. */
            @Override
            public void playAd() {
                // Marks the ad as shown before play() so the onPlay event that follows reaches the
                // SDK callbacks.
                mIsAdDisplayed = true;
                mVideoPlayer.play();
            }

            /** Load the video ad. Usually there is no need to play it yet at this point. */
            @Override
            public void loadAd(String url) {
                // Already set here, so getAdProgress reports real times and player events go to
                // the SDK as soon as the ad source is set.
                mIsAdDisplayed = true;
                mVideoPlayer.setVideoPath(url);
            }

            /** Stop the ad. */
            @Override
            public void stopAd() {
                mVideoPlayer.stopPlayback();
            }

            /** Pause the ad. */
            @Override
            public void pauseAd() {
                mVideoPlayer.pause();
            }

            /** Resume the ad. */
            @Override
            public void resumeAd() {
                // Resume goes through playAd, which marks the ad as shown again.
                playAd();
            }

            /**
             * Register a {@link com.google.ads.interactivemedia.v3.api.player.VideoAdPlayer.VideoAdPlayerCallback}
             * here to be notified of updates from the VideoPlayer.
             */
            @Override
            public void addCallback(VideoAdPlayer.VideoAdPlayerCallback videoAdPlayerCallback) {
                mAdCallbacks.add(videoAdPlayerCallback);
            }

            @Override
            public void removeCallback(VideoAdPlayer.VideoAdPlayerCallback videoAdPlayerCallback) {
                mAdCallbacks.remove(videoAdPlayerCallback);
            }

            /** Report ad progress to SDK, allows knowing time remaining. */
            @Override
            public VideoProgressUpdate getAdProgress() {
                // Reports not ready while content is showing or the duration is unknown (zero or
                // negative).
                if (!mIsAdDisplayed || mVideoPlayer.getDuration() <= 0) {
                    return VideoProgressUpdate.VIDEO_TIME_NOT_READY;
                }
                return new VideoProgressUpdate(mVideoPlayer.getCurrentPosition(),
                        mVideoPlayer.getDuration());
            }
        };

        /**
         * Reports content progress to the SDK; not ready while an ad is displayed or the
         * duration is unknown.
         */
        mContentProgressProvider = new ContentProgressProvider() {
            @Override
            public VideoProgressUpdate getContentProgress() {
                // The reverse of getAdProgress: content time is hidden from the SDK while an ad is
                // shown.
                if (mIsAdDisplayed || mVideoPlayer.getDuration() <= 0) {
                    return VideoProgressUpdate.VIDEO_TIME_NOT_READY;
                }
                return new VideoProgressUpdate(mVideoPlayer.getCurrentPosition(),
                        mVideoPlayer.getDuration());
            }
        };

        /**
         * When using VideoPlayer you must notify all registered Playback Callbacks of the media
         * playback state. Without the notifications the video ads won't display correctly.
         *
         * All registered callbacks are notified through the corresponding callback methods.
         */
        mVideoPlayer.addPlayerCallback(new VideoPlayer.PlayerCallback() {
            @Override
            public void onPlay() {
                // Events during content playback are not passed to the SDK.
                if(mIsAdDisplayed) {
                    for (VideoAdPlayer.VideoAdPlayerCallback callback : mAdCallbacks) {
                        callback.onPlay();
                    }
                }
            }

            @Override
            public void onPause() {
                if(mIsAdDisplayed) {
                    for (VideoAdPlayer.VideoAdPlayerCallback callback : mAdCallbacks) {
                        callback.onPause();
                    }
                }
            }

            @Override
            public void onResume() {
                if(mIsAdDisplayed) {
                    for (VideoAdPlayer.VideoAdPlayerCallback callback : mAdCallbacks) {
                        callback.onResume();
                    }
                }
            }

            @Override
            public void onError() {
                if(mIsAdDisplayed) {
                    for (VideoAdPlayer.VideoAdPlayerCallback callback : mAdCallbacks) {
                        callback.onError();
                    }
                }
            }

            @Override
            public void onCompleted() {
                // The end of an ad becomes onEnded for every SDK callback. Any other completion is
                // the end of the content: the listener runs first, then the flag is set.
                if(mIsAdDisplayed) {
                    for (VideoAdPlayer.VideoAdPlayerCallback callback : mAdCallbacks) {
                        callback.onEnded();
                    }
                } else {
                    // Content has completed playback.
                    if (mOnContentCompleteListener != null) {
                        mOnContentCompleteListener.onContentComplete();
                    }
                    // Read by resumeContentAfterAdPlayback so finished content is not played again
                    // after a postroll.
                    mIsContentComplete = true;
                }
            }

        });
    }

    /**
     * The video player can manage multiple callbacks, the VideoAdPlayer implementation relies on
     * registering for video player playback events. This callback list passes the required
     * callbacks from the VideoPlayer through to the SDK callbacks.
     */
    private final List<VideoAdPlayer.VideoAdPlayerCallback> mAdCallbacks = new ArrayList<>(1);

    public VideoPlayerWithAdPlayback(VideoPlayer videoPlayer, ViewGroup adUiContainer) {
        mVideoPlayer = videoPlayer;
        mAdUiContainer = adUiContainer;
    }

    public void init() {
        initAdPlayback();
    }

    public void setOnContentCompleteListener(OnContentCompleteListener listener) {
        mOnContentCompleteListener = listener;
    }

    public void setContentVideoPath(String contentVideoUrl) {
        mContentVideoUrl = contentVideoUrl;
    }

    /**
     * Holds the position until restorePosition(). It is 0 if nothing was saved since init().
     */
    public void savePosition() {
        mSavedVideoPosition = mVideoPlayer.getCurrentPosition();
    }

    public void restorePosition() {
        mVideoPlayer.seekTo(mSavedVideoPosition);
    }

    public ViewGroup getAdUiContainer() {
        return mAdUiContainer;
    }

    public VideoAdPlayer getVideoAdPlayer() {
        return mVideoAdPlayer;
    }

    public boolean getIsAdDisplayed() {
        return mIsAdDisplayed;
    }

    public ContentProgressProvider getContentProgressProvider() {
        return mContentProgressProvider;
    }

    /**
     * The position is saved before stopPlayback so that resumeContentAfterAdPlayback can return to
     * it.
     */
    public void pauseContentForAdPlayback() {
        savePosition();
        mVideoPlayer.stopPlayback();
    }

    public void resumeContentAfterAdPlayback() {
        // Resume playing the content, as ad playback is complete.
        if (mContentVideoUrl != null && !mContentVideoUrl.isEmpty()) {
            // Cleared before the content source is set, so the player events that follow count as
            // content.
            mIsAdDisplayed = false;
            mVideoPlayer.setVideoPath(mContentVideoUrl);
            // Seeks after the content path is set, so the seek applies to the content source.
            restorePosition();
            // Finished content is positioned but stopped rather than replayed.
            if (!mIsContentComplete) {
                mVideoPlayer.play();
            } else {
                mVideoPlayer.stopPlayback();
            }
        } else {
            Log.w("ImaExample", "No content URL specified.");
        }
    }
}
