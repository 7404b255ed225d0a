/*
 * Looks up each view of a listening history row by resource id and stores it on the matching view
 * holder field, then returns an unbinder that later clears those same fields. Each lookup goes
 * through findRequiredView, and castView converts the result to the field's declared type. The
 * unbinder keeps a reference to the holder until its first unbind call.
 */
package ca.zenvazo.iheartradio.listeninghistory;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import ca.zenvazo.iheartradio.R;
import ca.zenvazo.iheartradio.views.LikeButton;
import ca.zenvazo.iheartradio.views.LiveIcon;

public class ListeningHistoryStationAdapter$ListeningHistoryViewHolder$$ViewBinder<T extends ListeningHistoryStationAdapter.ListeningHistoryViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so it already holds the target when it is returned
    // at the end.
    ListeningHistoryStationAdapter$ListeningHistoryViewHolder$$ViewBinder.InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The string names the field in the error raised when the id is not found in source.
    view = finder.findRequiredView(source, R.id.rv_listening_history_songs, "field 'rvListeningHistory'");
    target.rvListeningHistory = finder.castView(view, R.id.rv_listening_history_songs, "field 'rvListeningHistory'");
    view = finder.findRequiredView(source, R.id.iv_cover_album, "field 'ivCover'");
    target.ivCover = finder.castView(view, R.id.iv_cover_album, "field 'ivCover'");
    view = finder.findRequiredView(source, R.id.tv_station_name, "field 'tvStationTitle'");
    target.tvStationTitle = finder.castView(view, R.id.tv_station_name, "field 'tvStationTitle'");
    view = finder.findRequiredView(source, R.id.tv_program_name, "field 'tvProgramName'");
    target.tvProgramName = finder.castView(view, R.id.tv_program_name, "field 'tvProgramName'");
    view = finder.findRequiredView(source, R.id.ib_station_like, "field 'ibLike'");
    target.ibLike = finder.castView(view, R.id.ib_station_like, "field 'ibLike'");
    view = finder.findRequiredView(source, R.id.layout_station, "field 'layout'");
    // No cast is needed because layout is declared as a plain View, so the found view is stored as
    // is; liveIconOverlay and stationRoot below work the same way.
    target.layout = view;
    view = finder.findRequiredView(source, R.id.live_icon, "field 'liveIcon'");
    target.liveIcon = finder.castView(view, R.id.live_icon, "field 'liveIcon'");
    view = finder.findRequiredView(source, R.id.live_icon_overlay, "field 'liveIconOverlay'");
    target.liveIconOverlay = view;
    view = finder.findRequiredView(source, R.id.constraintLayout3, "field 'stationRoot'");
    target.stationRoot = view;
    view = finder.findRequiredView(source, R.id.info_button, "field 'infoButton'");
    target.infoButton = finder.castView(view, R.id.info_button, "field 'infoButton'");
    return unbinder;
  }

  /**
   * This protected factory lets a subclass return its own unbinder, which could clear more fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends ListeningHistoryStationAdapter.ListeningHistoryViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Setting target to null after the first unbind makes this guard reject every later call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears exactly the ten fields that bind assigned; the holder's tokens, runnable and
     * revealAnim are left untouched.
     */
    protected void unbind(T target) {
      target.rvListeningHistory = null;
      target.ivCover = null;
      target.tvStationTitle = null;
      target.tvProgramName = null;
      target.ibLike = null;
      target.layout = null;
      target.liveIcon = null;
      target.liveIconOverlay = null;
      target.stationRoot = null;
      target.infoButton = null;
    }
  }
}
