/*
 * Binds the fragment's rvStations field to the generic recycler view in its layout and returns an
 * unbinder that clears it. The unbinder holds the fragment until unbind and then drops it, so a
 * second unbind call throws.
 */
package ca.zenvazo.iheartradio.live;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import ca.zenvazo.iheartradio.R;

public class LiveStyleListFragment$$ViewBinder<T extends LiveStyleListFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.rv_generic_recyclerview, "field 'rvStations'");
    target.rvStations = finder.castView(view, R.id.rv_generic_recyclerview, "field 'rvStations'");
    return unbinder;
  }

  /**
   * Subclass binders can override this to return an unbinder that also clears their own fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends LiveStyleListFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Hook for subclass unbinders, which call super so that rvStations is still cleared.
     */
    protected void unbind(T target) {
      target.rvStations = null;
    }
  }
}
