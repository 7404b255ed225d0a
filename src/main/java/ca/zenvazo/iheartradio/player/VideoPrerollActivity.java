/*
 * Shows a full-screen preroll video ad whose URL comes from the adUrl extra. onCreate binds the
 * views, draws under the status bar and registers an OnStartListener on the embedded
 * VideoFragment. When the fragment's controller reports the ad loaded, that listener waits for a
 * layout pass, sizes adContainer to 16:9 and fades both views in. The fragment hands its player
 * view and ad container to VideoPlayerController through static fields, and on completion or
 * timeout it sets RESULT_CODE_AD_COMPLETED, records the ad as played and finishes.
 * shouldConsiderCompleted decides whether onDestroy also records the ad as played.
 */
package ca.zenvazo.iheartradio.player;

import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import ca.zenvazo.iheartradio.AndroidScope;
import ca.zenvazo.iheartradio.BaseActivity;
import ca.zenvazo.iheartradio.R;
import ca.zenvazo.iheartradio.controller.AdsController;
import ca.zenvazo.iheartradio.controller.AnalyticsController;
import ca.zenvazo.iheartradio.utils.PlatformUtils;

import com.f2prateek.dart.InjectExtra;
import com.dralanor.itch.core.ItchInject;
import com.dralanor.itch.core.ItchInjectable;

@ItchInjectable
public class VideoPrerollActivity extends BaseActivity {
    public static int RESULT_CODE_AD_COMPLETED = 200;
    /**
     * These are static so the nested static VideoFragment can reach them: onCreateView fills both,
     * onActivityCreated, which runs after it, passes them to VideoPlayerController, and
     * onDestroyView clears them.
     */
    private static ViewGroup mAdUIContainer;
    private static VideoPlayer mVideoPlayer;

    @ItchInject
    AdsController adsController;

    /**
     * Read by VideoFragment and passed to the controller as its content video.
     */
    @InjectExtra String adUrl;

    @BindView(R.id.ad_container) FrameLayout adContainer;
    @BindView(R.id.container) View container;

    /**
     * It stays true unless back is pressed or the fragment's completion or timeout path clears it.
     * onDestroy records the ad as played only while it is true.
     */
    public boolean shouldConsiderCompleted = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_video_preroll);
        // Must follow setContentView so that both bound views already exist.
        ButterKnife.bind(this);

        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

        if (PlatformUtils.isLollipopOrHigher()) {
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }

        if (PlatformUtils.isTablet(this)) {
            // On tablets the screen stays in whatever orientation it is currently in.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LOCKED);
        }

        // The cast assumes video_fragment is a VideoFragment. The fragment calls this listener
        // from onAdLoaded only if it has been set by then.
        VideoFragment videoFragment = (VideoFragment) getSupportFragmentManager().findFragmentById(R.id.video_fragment);
        videoFragment.setOnStartListener(new VideoFragment.OnStartListener() {
            @Override
            public void onStart() {
                // Waiting for a layout pass means getMeasuredWidth returns a real width before the
                // height is derived from it.
                ViewTreeObserver vto = adContainer.getViewTreeObserver();
                vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        ViewTreeObserver obs = adContainer.getViewTreeObserver();
                        // The listener is removed on its first call because setLayoutParams below
                        // triggers another layout pass, which would otherwise run the resize
                        // again.
                        obs.removeOnGlobalLayoutListener(this);

                        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) adContainer.getLayoutParams();
                        params.width = adContainer.getMeasuredWidth();
                        // Multiplying is done before dividing, so only the final result is
                        // truncated: a width of 1080 gives 1080 * 9 / 16 = 607.
                        params.height = adContainer.getMeasuredWidth() * 9 / 16; // 16:9 aspect ratio
                        adContainer.setLayoutParams(params);
                        adContainer.invalidate();

                        // container starts fading 100 ms after adContainer, and each fade lasts
                        // 250 ms and ends at full opacity.
                        adContainer.animate()
                                .alpha(1f)
                                .setDuration(250)
                                .start();
                        container.animate()
                                .alpha(1f)
                                .setStartDelay(100)
                                .setDuration(250)
                                .start();
                    }
                });

            }
        });
    }

    @Override
    protected void onDestroy() {
        // Skipped once back was pressed or the fragment already recorded the ad itself.
        if(shouldConsiderCompleted)
            adsController.setHasPlayedVideoAd();

        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Clearing the flag stops onDestroy from recording the ad as played after the user backs
        // out.
        adsController.resetVideoAdsFlags();
        shouldConsiderCompleted = false;

        super.onBackPressed();
    }

    @ItchInjectable
    public static class VideoFragment extends Fragment {

        @ItchInject
        AnalyticsController analyticsController;

        @ItchInject
        AdsController adsController;

        protected VideoPlayerController mVideoPlayerController;

        private OnStartListener onStartListener;

        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Injection runs here, before onActivityCreated builds callbacks that use
            // analyticsController and adsController.
            AndroidScope.get().inject(this);
        }

        @Override
        public void onActivityCreated(Bundle savedInstance) {
            super.onActivityCreated(savedInstance);

            // Relies on onCreateView having already stored the player view and ad container in the
            // activity's static fields.
            mVideoPlayerController = new VideoPlayerController(getActivity(), mVideoPlayer, mAdUIContainer);
            String adUrl = ((VideoPrerollActivity)getActivity()).adUrl;
            mVideoPlayerController.setContentVideo(adUrl);
            mVideoPlayerController.setAdLifecycleListener(new VideoPlayerController.AdLifecycleListener() {
                @Override
                public void onAdCompleted() {
                    try {
                        analyticsController.videoAdsCompleted();
                        // The flag is cleared because setHasPlayedVideoAd is called directly on
                        // the next line, so onDestroy does not call it again.
                        getActivity().setResult(VideoPrerollActivity.RESULT_CODE_AD_COMPLETED);
                        ((VideoPrerollActivity)getActivity()).shouldConsiderCompleted = false;
                        adsController.setHasPlayedVideoAd();
                        getActivity().finish();
                    } catch (NullPointerException exception) {
                        // The activity may already be gone at this point.
                    }
                }

                @Override
                public void onAdTimedOut() {
                    try {
                        // A timeout returns the same result code as a completed ad, but no
                        // analytics event is sent.
                        getActivity().setResult(VideoPrerollActivity.RESULT_CODE_AD_COMPLETED);
                        ((VideoPrerollActivity)getActivity()).shouldConsiderCompleted = false;
                        adsController.setHasPlayedVideoAd();
                        getActivity().finish();
                        if (mVideoPlayerController != null) {
                            mVideoPlayerController.setAdLifecycleListener(null);
                        }
                    } catch (NullPointerException exception) {
                        // The activity may already be gone at this point.
                    }
                }

                @Override
                public void onAdLoaded() {
                    // videoAdsStarted is reported only when the activity has registered its
                    // listener.
                    if(onStartListener != null) {
                        onStartListener.onStart();
                        analyticsController.videoAdsStarted();
                    }
                }
            });
            mVideoPlayerController.play();
        }

        @Override
        public void onPause() {
            super.onPause();
            if (mVideoPlayerController != null) {
                mVideoPlayerController.pause();
            }

        }

        @Override
        public void onResume() {
            super.onResume();
            if (mVideoPlayerController != null) {
                mVideoPlayerController.resume();
            }
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View rootView = inflater.inflate(R.layout.fragment_video, container, false);
            mVideoPlayer = (VideoPlayer) rootView.findViewById(R.id.sample_video_player);
            mAdUIContainer = (ViewGroup) rootView.findViewById(R.id.videoPlayerWithAdPlayback);
            return rootView;
        }

        @Override
        public void onDestroyView() {
            super.onDestroyView();
            // Clearing the static fields stops them from keeping the destroyed views reachable.
            mVideoPlayer = null;
            mAdUIContainer = null;
        }

        public void setOnStartListener(OnStartListener onStartListener) {
            this.onStartListener = onStartListener;
        }

        public interface OnStartListener {
            void onStart();
        }
    }
}
