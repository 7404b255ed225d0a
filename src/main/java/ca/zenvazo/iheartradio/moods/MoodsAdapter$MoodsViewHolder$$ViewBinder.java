/*
 * Binds a MoodsViewHolder's name text, image and root view from its item layout, and returns an
 * unbinder that nulls those three fields. findRequiredView fails when an id is missing from the
 * layout, and castView converts each found view to the field's type.
 */
package ca.zenvazo.iheartradio.moods;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import ca.zenvazo.iheartradio.R;

public class MoodsAdapter$MoodsViewHolder$$ViewBinder<T extends ca.zenvazo.iheartradio.moods.MoodsAdapter.MoodsViewHolder> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_mood_name, "field 'tvMoodName'");
    target.tvMoodName = finder.castView(view, R.id.tv_mood_name, "field 'tvMoodName'");
    view = finder.findRequiredView(source, R.id.iv_mood_image, "field 'ivMoodImage'");
    target.ivMoodImage = finder.castView(view, R.id.iv_mood_image, "field 'ivMoodImage'");
    view = finder.findRequiredView(source, R.id.root, "field 'root'");
    // root is a plain View, so it is assigned without castView.
    target.root = view;
    return unbinder;
  }

  /**
   * Subclasses can override this to return an InnerUnbinder subclass whose unbind(T) clears more
   * fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends ca.zenvazo.iheartradio.moods.MoodsAdapter.MoodsViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * target is nulled after the first call, so unbinding twice throws instead of clearing a
     * released holder again.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.tvMoodName = null;
      target.ivMoodImage = null;
      target.root = null;
    }
  }
}
