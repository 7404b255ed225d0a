/*
 * Drives a station item's live indicator: handlePlayingState either hides the icon or reveals its
 * overlay with a circular reveal, falling back to starting or stopping the icon's animation. A
 * static weak map keeps the current reveal animator per overlay, so a newer reveal or NOT_SELECTED
 * cancels the older one and its late end callback does nothing.
 */
package ca.zenvazo.iheartradio.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.animation.AccelerateDecelerateInterpolator;

import java.util.Map;
import java.util.WeakHashMap;

import ca.zenvazo.iheartradio.controller.viewdata.StationViewData;
import ca.zenvazo.iheartradio.views.LiveIcon;

public class StationItemHelper {

    private static final int LIVE_ICON_REVEAL_ANIM_DURATION = 500;

    /**
     * Weak keys let an overlay view and its animator be collected once nothing else references the
     * view.
     */
    private static final Map<View, Animator> sRevealAnims = new WeakHashMap<>();

    private static void cancelRevealAnim(View liveIconOverlay) {
        Animator previous = sRevealAnims.remove(liveIconOverlay);
        if (previous != null) {
            previous.cancel();
        }
    }

    @SuppressLint("NewApi")
    public static boolean revealLiveIconIfNeeded(final LiveIcon liveIcon, final View liveIconOverlay, Animator revealAnim, final boolean playing) {
        boolean isRevealed = false;
        // Returns false without side effects when the overlay is already visible, the API is below
        // Lollipop, or the view is detached from its window.
        if ((liveIconOverlay.getVisibility() == View.INVISIBLE) && PlatformUtils.isLollipopOrHigher() && (liveIconOverlay.isAttachedToWindow())) {
            int cx = liveIconOverlay.getMeasuredWidth() / 2;
            // The reveal grows from the overlay's centre; the final radius is half the larger side
            // times 1.5, truncated to int, e.g. 90x60 gives 45 * 1.5 = 67.
            int cy = liveIconOverlay.getMeasuredHeight() / 2;

            // get the final radius for the clipping circle
            int finalRadius = Math.max(liveIconOverlay.getWidth(), liveIconOverlay.getHeight()) / 2;
            // Extends the radius by 50%
            finalRadius *= 1.5;

            // Cancel any previous animation
            cancelRevealAnim(liveIconOverlay);
            if (revealAnim != null) {
                revealAnim.cancel();
            }

            // create the animator for this view (the start radius is zero)
            revealAnim = ViewAnimationUtils.createCircularReveal(liveIconOverlay, cx, cy, 0, finalRadius);
            sRevealAnims.put(liveIconOverlay, revealAnim);
            // make the view visible and start the animation
            revealAnim.setDuration(LIVE_ICON_REVEAL_ANIM_DURATION);
            revealAnim.setInterpolator(new AccelerateDecelerateInterpolator());
            revealAnim.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    // A reveal cancelled by a newer one or by NOT_SELECTED still reaches
                    // onAnimationEnd; only the animator still registered for this overlay fades in
                    // the icon.
                    if (sRevealAnims.get(liveIconOverlay) != animation) {
                        return;
                    }
                    sRevealAnims.remove(liveIconOverlay);
                    liveIcon.setAlpha(0f);
                    liveIcon.setVisibility(View.VISIBLE);
                    liveIcon.animate().alpha(1f).setDuration(300).start();

                    if (playing) {
                        liveIcon.startAnimation();
                    } else {
                        liveIcon.stopAnimation();
                    }
                }
            });
            // Showing the overlay before start lets the clip grow over a visible view and makes
            // later calls skip the reveal.
            liveIconOverlay.setVisibility(View.VISIBLE);
            revealAnim.start();
            isRevealed = true;
        }
        return isRevealed;
    }


    public static void handlePlayingState(LiveIcon liveIcon, View liveIconOverlay, Animator revealAnim, StationViewData.PlayingState eventData) {
        switch (eventData) {
            case NOT_SELECTED:
                cancelRevealAnim(liveIconOverlay);
                liveIcon.stopAnimation();
                liveIcon.setVisibility(View.INVISIBLE);
                liveIconOverlay.setVisibility(View.INVISIBLE);
                break;
            case SELECTED_NOT_PLAYING:
                boolean liveIconReveal = revealLiveIconIfNeeded(liveIcon, liveIconOverlay, revealAnim, false);
                // When no reveal ran the icon's animation is set here; otherwise the reveal's end
                // handler sets it.
                if (!liveIconReveal) {
                    liveIcon.stopAnimation();
                }
                break;
            case SELECTED_PLAYING:
                liveIconReveal = revealLiveIconIfNeeded(liveIcon, liveIconOverlay, revealAnim, true);
                if (!liveIconReveal) {
                    liveIcon.startAnimation();
                }
                break;
        }
    }
}
