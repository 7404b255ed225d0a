/*
 * Attaches the fragment's RecyclerView, found by R.id.rv_stations, to its rvAllStations field. It
 * returns an unbinder that nulls that field on the first unbind and throws on any later call.
 */
package ca.zenvazo.iheartradio.live;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import ca.zenvazo.iheartradio.R;

public class FeaturedAndAllStationsFragment$$ViewBinder<T extends FeaturedAndAllStationsFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The lookup fails if the inflated layout lacks rv_stations, so the fragment layout must
    // contain that view.
    view = finder.findRequiredView(source, R.id.rv_stations, "field 'rvAllStations'");
    target.rvAllStations = finder.castView(view, R.id.rv_stations, "field 'rvAllStations'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends FeaturedAndAllStationsFragment> implements Unbinder {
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
     * Subclasses can override this to clear further fields.
     */
    protected void unbind(T target) {
      target.rvAllStations = null;
    }
  }
}
