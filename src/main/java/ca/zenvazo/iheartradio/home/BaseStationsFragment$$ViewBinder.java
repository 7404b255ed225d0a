/*
 * Butter Knife binder for the station list: bind fails if the layout lacks rv_stations, leaves
 * emptyViewStations null when that view is absent, and returns an unbinder that holds the fragment
 * until unbind clears both fields.
 */
package ca.zenvazo.iheartradio.home;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import ca.zenvazo.iheartradio.R;

/**
 * Binds the station list, and the empty view when the layout has one.
 */
public class BaseStationsFragment$$ViewBinder<T extends BaseStationsFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.rv_stations, "field 'rvStations'");
    target.rvStations = finder.castView(view, R.id.rv_stations, "field 'rvStations'");
    view = finder.findOptionalView(source, R.id.empty_view_stations, null);
    target.emptyViewStations = view;
    return unbinder;
  }

  /**
   * Protected, so a subclass binder can return an unbinder that also clears its own fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends BaseStationsFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first call, so a second unbind throws instead of clearing
      // fields again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.rvStations = null;
      target.emptyViewStations = null;
    }
  }
}
