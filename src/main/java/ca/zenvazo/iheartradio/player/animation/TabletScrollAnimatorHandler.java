/*
 * Tablet version of the scroll handler. Once the base class has computed its alphas, the cover,
 * next, previous, play/stop and loading views fade with baseAlpha, while the minimized button
 * fades in with alphaInverted.
 */
package ca.zenvazo.iheartradio.player.animation;

import android.content.Context;
import android.view.View;

public class TabletScrollAnimatorHandler extends BaseScrollAnimatorHandler {
  private final View ibPlayStopMinimized;
  private final View playStopLoadingMinimized;
  private final View ivCover;
  private final View ibNextMinimized;
  private final View ibPreviousMinimized;
  private final View minimizedButton;

  public TabletScrollAnimatorHandler(
      View likeButton,
      View shareButton,
      Context context,
      View ivCover,
      View ibNextMinimized,
      View ibPreviousMinimized,
      View ibPlayStopMinimized,
      View playStopLoadingMinimized,
      View minimizedButton) {
    super(likeButton, shareButton, context);
    this.ivCover = ivCover;
    this.ibNextMinimized = ibNextMinimized;
    this.ibPreviousMinimized = ibPreviousMinimized;
    this.ibPlayStopMinimized = ibPlayStopMinimized;
    this.playStopLoadingMinimized = playStopLoadingMinimized;
    this.minimizedButton = minimizedButton;
  }

  @Override
  public void updateScrollValue(float scrollOffset) {
    // Runs first because baseAlpha and alphaInverted hold values for this offset only after the
    // base computation; unlike the phone handler, oldScrollOffset is left unchanged here.
    super.updateScrollValue(scrollOffset);
    ivCover.setAlpha(baseAlpha);
    ibNextMinimized.setAlpha(baseAlpha);
    ibPreviousMinimized.setAlpha(baseAlpha);
    ibPlayStopMinimized.setAlpha(baseAlpha);
    playStopLoadingMinimized.setAlpha(baseAlpha);
    minimizedButton.setAlpha(alphaInverted);
  }
}
