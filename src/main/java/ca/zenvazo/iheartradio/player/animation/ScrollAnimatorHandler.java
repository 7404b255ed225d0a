/*
 * Phone version of the scroll handler. After the base update, the minimized controls follow
 * baseAlpha, while the modal layout and minimize button follow alphaInverted, so the two groups
 * cross-fade as the panel scrolls.
 */
package ca.zenvazo.iheartradio.player.animation;

import android.content.Context;
import android.view.View;

public class ScrollAnimatorHandler extends  BaseScrollAnimatorHandler {
  private final View minimizeButton;
  private final View pbConnectingMinimized;
  private final View playStopMinimized;
  private final View modalLayout;

  public ScrollAnimatorHandler(
      View likeButton,
      View pbConnectingMinimized,
      View playStopMinimized,
      View modalLayout,
      View shareButton,
      Context context,
      View minimizeButton) {
    super(likeButton, shareButton, context);
    this.pbConnectingMinimized = pbConnectingMinimized;
    this.playStopMinimized = playStopMinimized;
    this.modalLayout = modalLayout;
    this.minimizeButton = minimizeButton;
  }

  @Override
  public void updateScrollValue(float scrollOffset) {
    super.updateScrollValue(scrollOffset);
    pbConnectingMinimized.setAlpha(baseAlpha);
    playStopMinimized.setAlpha(baseAlpha);
    modalLayout.setAlpha(alphaInverted);
    minimizeButton.setAlpha(alphaInverted);
    // Recorded after the alphas are set, so setColorToBe can tell whether the panel is near fully
    // scrolled.
    oldScrollOffset = scrollOffset;
  }

}
