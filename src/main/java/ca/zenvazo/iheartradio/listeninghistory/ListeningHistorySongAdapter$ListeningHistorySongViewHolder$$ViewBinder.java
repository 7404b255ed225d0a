/*
 * Binds the song row's four views (cover image, title, artist and last-played time) by id. It
 * returns an unbinder that keeps the view holder until its first unbind call, when it nulls all
 * four fields and drops the holder. Each lookup fails when the row layout lacks the id, and the
 * description string passed with it names the field in that error. A second unbind throws instead
 * of clearing again.
 */
package ca.zenvazo.iheartradio.listeninghistory;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import ca.zenvazo.iheartradio.R;

public class ListeningHistorySongAdapter$ListeningHistorySongViewHolder$$ViewBinder<T extends ListeningHistorySongAdapter.ListeningHistorySongViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Created through an overridable method so a subclass binder could return a richer unbinder.
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    // findRequiredView errors, using the description text, when the id is absent; castView then
    // casts to the field's type.
    view = finder.findRequiredView(source, R.id.iv_cover_album, "field 'ivCover'");
    target.ivCover = finder.castView(view, R.id.iv_cover_album, "field 'ivCover'");
    view = finder.findRequiredView(source, R.id.tv_music_title, "field 'tvMusicTitle'");
    target.tvMusicTitle = finder.castView(view, R.id.tv_music_title, "field 'tvMusicTitle'");
    view = finder.findRequiredView(source, R.id.tv_music_artist, "field 'tvArtistName'");
    target.tvArtistName = finder.castView(view, R.id.tv_music_artist, "field 'tvArtistName'");
    view = finder.findRequiredView(source, R.id.tv_music_last_time, "field 'tvMusicLastTime'");
    target.tvMusicLastTime = finder.castView(view, R.id.tv_music_last_time, "field 'tvMusicLastTime'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends ListeningHistorySongAdapter.ListeningHistorySongViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Guards against clearing twice; target is nulled below only after the fields are cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Overridable step that does the actual clearing; unbind above wraps it with the guard.
     */
    protected void unbind(T target) {
      target.ivCover = null;
      target.tvMusicTitle = null;
      target.tvArtistName = null;
      target.tvMusicLastTime = null;
    }
  }
}
