/*
 * Connects a PlayerView's annotated fields to the views of its inflated layout, and later undoes
 * that connection. bind looks up each id through the Finder, casts the view to the field's
 * declared type and stores it on the target. It also attaches a click handler to the info button
 * and reads one pixel dimension. It returns an InnerUnbinder that holds the target and the info
 * button view. Calling unbind on that object clears every view field and the info button's
 * listener, and a second unbind call fails.
 */
package ca.zenvazo.iheartradio.player.customview;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import at.grabner.circleprogress.CircleProgressView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import ca.zenvazo.iheartradio.R;
import ca.zenvazo.iheartradio.views.CheckableImageButton;
import ca.zenvazo.iheartradio.views.LikeButton;

/**
 * The type parameter lets a PlayerView subclass reuse the same lookups, since every assignment
 * goes through fields declared on PlayerView.
 */
public class PlayerView$$ViewBinder<T extends PlayerView> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created first so the info button view can be stored on it as soon as that
    // view is found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each required lookup fails when the id is missing, and the quoted text names the field so
    // the error points at the binding that broke.
    view = finder.findRequiredView(source, R.id.pb_connecting_minimized, "field 'pbConnectingMinimized'");
    target.pbConnectingMinimized = finder.<CircleProgressView>castView(view, R.id.pb_connecting_minimized, "field 'pbConnectingMinimized'");
    view = finder.findRequiredView(source, R.id.pb_connecting, "field 'pbConnecting'");
    target.pbConnecting = finder.<CircleProgressView>castView(view, R.id.pb_connecting, "field 'pbConnecting'");
    view = finder.findRequiredView(source, R.id.ib_play_stop, "field 'ibPlayStop'");
    target.ibPlayStop = finder.<CheckableImageButton>castView(view, R.id.ib_play_stop, "field 'ibPlayStop'");
    view = finder.findRequiredView(source, R.id.ib_play_stop_minimized, "field 'ibPlayStopMinimized'");
    target.ibPlayStopMinimized = finder.<CheckableImageButton>castView(view, R.id.ib_play_stop_minimized, "field 'ibPlayStopMinimized'");
    view = finder.findRequiredView(source, R.id.ib_like_minimized, "field 'ibLikeMinimized'");
    target.ibLikeMinimized = finder.<LikeButton>castView(view, R.id.ib_like_minimized, "field 'ibLikeMinimized'");
    view = finder.findRequiredView(source, R.id.ib_like_maximized, "field 'ibLikeMaximized'");
    target.ibLikeMaximized = finder.<LikeButton>castView(view, R.id.ib_like_maximized, "field 'ibLikeMaximized'");
    view = finder.findRequiredView(source, R.id.sms_button, "field 'smsButton'");
    target.smsButton = finder.<ImageView>castView(view, R.id.sms_button, "field 'smsButton'");
    view = finder.findRequiredView(source, R.id.email_button, "field 'emailButton'");
    target.emailButton = finder.<ImageView>castView(view, R.id.email_button, "field 'emailButton'");
    view = finder.findRequiredView(source, R.id.phone_button, "field 'phoneButton'");
    target.phoneButton = finder.<ImageView>castView(view, R.id.phone_button, "field 'phoneButton'");
    // This description names both the field and the click method, because a single lookup feeds
    // both; the view is also kept on the unbinder so its listener can be cleared later.
    view = finder.findRequiredView(source, R.id.info_button, "field 'infoButton' and method 'onInfoClicked'");
    target.infoButton = finder.<ImageView>castView(view, R.id.info_button, "field 'infoButton'");
    unbinder.infoButtonView = view;
    // The debounced listener forwards clicks to onInfoClicked; PlayerView's
    // setupCommunicationActionButtons later replaces or clears this listener depending on the
    // station type.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onInfoClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_scan, "field 'tvScan'");
    target.tvScan = finder.<ImageView>castView(view, R.id.tv_scan, "field 'tvScan'");
    view = finder.findRequiredView(source, R.id.ib_share_minimized, "field 'shareButton'");
    target.shareButton = finder.<ImageButton>castView(view, R.id.ib_share_minimized, "field 'shareButton'");
    view = finder.findRequiredView(source, R.id.ib_skip_next, "field 'ibSkipNext'");
    target.ibSkipNext = finder.<ImageButton>castView(view, R.id.ib_skip_next, "field 'ibSkipNext'");
    view = finder.findRequiredView(source, R.id.ib_skip_previous, "field 'ibSkipPrevious'");
    target.ibSkipPrevious = finder.<ImageButton>castView(view, R.id.ib_skip_previous, "field 'ibSkipPrevious'");
    view = finder.findRequiredView(source, R.id.tv_station_program, "field 'tvStationProgramMinimized'");
    target.tvStationProgramMinimized = finder.<TextView>castView(view, R.id.tv_station_program, "field 'tvStationProgramMinimized'");
    // Assigned without castView because the field's declared type is plain View.
    view = finder.findRequiredView(source, R.id.layout_player_controls_minimized, "field 'layoutPlayersMinimized'");
    target.layoutPlayersMinimized = view;
    view = finder.findRequiredView(source, R.id.cpv_scan, "field 'scanProgress'");
    target.scanProgress = finder.<CircleProgressView>castView(view, R.id.cpv_scan, "field 'scanProgress'");
    view = finder.findRequiredView(source, R.id.tv_artist_name, "field 'tvArtistOrProgramName'");
    target.tvArtistOrProgramName = finder.<TextView>castView(view, R.id.tv_artist_name, "field 'tvArtistOrProgramName'");
    view = finder.findRequiredView(source, R.id.tv_track_name, "field 'tvMusicOrRadioName'");
    target.tvMusicOrRadioName = finder.<TextView>castView(view, R.id.tv_track_name, "field 'tvMusicOrRadioName'");
    view = finder.findRequiredView(source, R.id.iv_cover_album, "field 'ivCover'");
    target.ivCover = finder.<ImageView>castView(view, R.id.iv_cover_album, "field 'ivCover'");
    view = finder.findRequiredView(source, R.id.player_root, "field 'playerRoot'");
    target.playerRoot = view;
    view = finder.findRequiredView(source, R.id.tv_station_name, "field 'tvStationNameMinimized'");
    target.tvStationNameMinimized = finder.<TextView>castView(view, R.id.tv_station_name, "field 'tvStationNameMinimized'");
    view = finder.findRequiredView(source, R.id.iv_background, "field 'playerBackground'");
    target.playerBackground = finder.<ImageView>castView(view, R.id.iv_background, "field 'playerBackground'");
    view = finder.findRequiredView(source, R.id.white_station_overlay, "field 'whiteStationOverlay'");
    target.whiteStationOverlay = view;
    view = finder.findRequiredView(source, R.id.minimize_button, "field 'minimizeButton'");
    target.minimizeButton = view;
    // The dimension is read through the source's context, so it is in pixels for the current
    // device. onFinishInflate calls bind before initShadow, so shadowHeight is set by the time the
    // shadow is sized.
    Context context = finder.getContext(source);
    Resources res = context.getResources();
    target.shadowHeight = res.getDimensionPixelSize(R.dimen.player_shadow_height);
    return unbinder;
  }

  /**
   * Override point for a subclass binder that needs an unbinder clearing more fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends PlayerView> implements Unbinder {
    /**
     * Set to null by the first unbind; a null target marks the bindings as already cleared.
     */
    private T target;

    /**
     * Keeps the info button apart from target.infoButton, so clearing its listener does not depend
     * on the target's field.
     */
    View infoButtonView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call throws IllegalStateException instead of clearing twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls each view field that bind assigned; shadowHeight is a primitive and keeps its value.
     */
    protected void unbind(T target) {
      target.pbConnectingMinimized = null;
      target.pbConnecting = null;
      target.ibPlayStop = null;
      target.ibPlayStopMinimized = null;
      target.ibLikeMinimized = null;
      target.ibLikeMaximized = null;
      target.smsButton = null;
      target.emailButton = null;
      target.phoneButton = null;
      // Detaches whatever listener the info button holds at this point, including one PlayerView
      // set after binding.
      infoButtonView.setOnClickListener(null);
      target.infoButton = null;
      target.tvScan = null;
      target.shareButton = null;
      target.ibSkipNext = null;
      target.ibSkipPrevious = null;
      target.tvStationProgramMinimized = null;
      target.layoutPlayersMinimized = null;
      target.scanProgress = null;
      target.tvArtistOrProgramName = null;
      target.tvMusicOrRadioName = null;
      target.ivCover = null;
      target.playerRoot = null;
      target.tvStationNameMinimized = null;
      target.playerBackground = null;
      target.whiteStationOverlay = null;
      target.minimizeButton = null;
    }
  }
}
