/*
 * Binds MoodsFragment's rvMoods field to the view with id rv_generic_recyclerview and returns an
 * unbinder that clears it. The field name and id differ, so the fragment's layout must contain
 * that id or findRequiredView fails.
 */
package ca.zenvazo.iheartradio.moods;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import ca.zenvazo.iheartradio.R;

public class MoodsFragment$$ViewBinder<T extends ca.zenvazo.iheartradio.moods.MoodsFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.rv_generic_recyclerview, "field 'rvMoods'");
    target.rvMoods = (RecyclerView) finder.castView(view, R.id.rv_generic_recyclerview, "field 'rvMoods'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends ca.zenvazo.iheartradio.moods.MoodsFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * unbind nulls target, so a second call throws IllegalStateException instead of touching an
     * already released fragment.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.rvMoods = null;
    }
  }
}
