/*
 * Binds the activity's station list and toolbar on top of what the BasePlayerActivity binder
 * binds, and clears both fields again on unbind. bind runs the base binder first and returns the
 * unbinder it produced. InnerUnbinder.unbind clears the parent's views before nulling rvStations
 * and toolbar.
 */
package ca.zenvazo.iheartradio.live;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import ca.zenvazo.iheartradio.R;
import ca.zenvazo.iheartradio.player.BasePlayerActivity$$ViewBinder;

public class LiveCategoryStationsActivity$$ViewBinder<T extends LiveCategoryStationsActivity> extends BasePlayerActivity$$ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);
    View view;
    // findRequiredView fails with this description if the id is missing from the layout.
    view = finder.findRequiredView(source, R.id.rv_stations, "field 'rvStations'");
    target.rvStations = finder.castView(view, R.id.rv_stations, "field 'rvStations'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    return unbinder;
  }

  @Override
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends LiveCategoryStationsActivity> extends BasePlayerActivity$$ViewBinder.InnerUnbinder<T> {
    protected InnerUnbinder(T target) {
      super(target);
    }

    @Override
    protected void unbind(T target) {
      // Parent bindings are cleared first, then the ones this binder added.
      super.unbind(target);
      target.rvStations = null;
      target.toolbar = null;
    }
  }
}
