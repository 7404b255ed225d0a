/*
 * Maps the player panel's scroll offset onto view alphas and the status bar color.
 * updateScrollValue fades the like button out and the share button in. It also blends the status
 * bar from originalStatusBarColor toward colorToBe. Subclasses call it first, then reuse the
 * baseAlpha and alphaInverted it leaves behind. setColorToBe animates the bar only when the last
 * recorded offset is above 0.95; otherwise the new color shows at the next updateScrollValue call.
 */
package ca.zenvazo.iheartradio.player.animation;

import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;

import ca.zenvazo.iheartradio.utils.PlatformUtils;

public abstract class BaseScrollAnimatorHandler {
  protected static final Interpolator INTERPOLATOR = new AccelerateDecelerateInterpolator();
  private final View shareButton;
  private View likeButton;
  protected Activity activity;
  protected float oldScrollOffset;

  protected float baseAlpha;
  private int colorToBe;
  protected float alphaInverted;
  protected ArgbEvaluator argbEvaluator = new ArgbEvaluator();
  private int originalStatusBarColor;

  public BaseScrollAnimatorHandler(View likeButton, View shareButton, Context context) {
    this.shareButton = shareButton;
    originalStatusBarColor = context.getResources().getColor(android.R.color.transparent);
    // The context must be an Activity, since the window is reached through it; any other Context
    // fails this cast.
    this.activity = (Activity) context;
    this.likeButton = likeButton;
  }

  public void setColorToBe(int color) {
    // A repeated color is ignored, so no animation restarts.
    // Darkened version of the given color, used as the status bar color once fully scrolled
    int darkenedColor = (int) argbEvaluator.evaluate(0.7f, color, Color.BLACK);
    if (colorToBe != darkenedColor) {
      colorToBe = darkenedColor;
      // Near full scroll the bar already shows the old colorToBe, so it is faded to the new one
      // over 400 ms.
      if (oldScrollOffset > 0.95 && PlatformUtils.isLollipopOrHigher()) {
        ObjectAnimator colorStatusBarFade =
            ObjectAnimator.ofObject(
                activity.getWindow(),
                "statusBarColor",
                argbEvaluator,
                activity.getWindow().getStatusBarColor(),
                colorToBe);
        colorStatusBarFade.setDuration(400);
        colorStatusBarFade.start();
      }
    }
  }

  public void updateScrollValue(float scrollOffset) {
    // Example: offset 0.25 gives alpha 0.5 and alphaInverted 0.05, and offset 0 gives 1 and -0.2;
    // only the upper bound is clamped.
    float alpha = 1f - (2 * scrollOffset);
    alphaInverted = scrollOffset - 0.2f;
    baseAlpha = Math.min(1, alpha);
    likeButton.setAlpha(baseAlpha);
    shareButton.setAlpha(alphaInverted);
    if (PlatformUtils.isLollipopOrHigher()) {
      // Offset 0 yields originalStatusBarColor and 1 yields colorToBe, with a linear ARGB blend
      // between.
      int statusBarColorTransitionValue =
          (int) argbEvaluator.evaluate(scrollOffset, originalStatusBarColor, colorToBe);

      activity.getWindow().setStatusBarColor(statusBarColorTransitionValue);
    }
  }

  public void setOriginalStatusBarColor(int originalStatusBarColor) {
    this.originalStatusBarColor = originalStatusBarColor;
  }
}
