/*
 * Binds the three minimized-player views of a TabletViewHolder by resource id and returns an
 * Unbinder that clears them later. For each field, bind finds the view in the source with
 * findRequiredView, casts it to the field's type with castView and assigns it. The description
 * string names the field so that a failed lookup or cast reports which one.
 */
package ca.zenvazo.iheartradio.player.customview;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import ca.zenvazo.iheartradio.R;

public class TabletViewHolder$$ViewBinder<T extends TabletViewHolder> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.ib_next_minimized, "field 'ibNextMinimized'");
    target.ibNextMinimized = finder.castView(view, R.id.ib_next_minimized, "field 'ibNextMinimized'");
    view = finder.findRequiredView(source, R.id.ib_previous_minimized, "field 'ibPreviousMinimized'");
    target.ibPreviousMinimized = finder.castView(view, R.id.ib_previous_minimized, "field 'ibPreviousMinimized'");
    view = finder.findRequiredView(source, R.id.iv_cover_minimized, "field 'ivMinimizedCover'");
    target.ivMinimizedCover = finder.castView(view, R.id.iv_cover_minimized, "field 'ivMinimizedCover'");
    return unbinder;
  }

  /**
   * Subclasses can override this to return an InnerUnbinder subclass that also clears their own
   * fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends TabletViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // The target is nulled after the first call, so a second unbind throws instead of clearing
      // twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Only the holder's references are set to null; the views themselves are left untouched.
     */
    protected void unbind(T target) {
      target.ibNextMinimized = null;
      target.ibPreviousMinimized = null;
      target.ivMinimizedCover = null;
    }
  }
}
