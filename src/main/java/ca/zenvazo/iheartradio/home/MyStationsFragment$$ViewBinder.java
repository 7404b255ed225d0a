/*
 * Extends the BaseStationsFragment binder to bind six more views of MyStationsFragment into its
 * fields. bind first runs the base binding, then finds each required view and casts it into a
 * target field. The matching unbind runs the base unbind before nulling those six fields.
 */
package ca.zenvazo.iheartradio.home;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import ca.zenvazo.iheartradio.R;

public class MyStationsFragment$$ViewBinder<T extends MyStationsFragment> extends BaseStationsFragment$$ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The cast relies on the base bind creating its unbinder through createUnbinder, which this
    // class overrides to return its own InnerUnbinder.
    InnerUnbinder<T> unbinder = (InnerUnbinder<T>) super.bind(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.scrollview, "field 'scrollView'");
    // castView converts the found view to the field's type and fails with a message naming the
    // field if the layout holds a different view type.
    target.scrollView = finder.castView(view, R.id.scrollview, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.rv_recently_played, "field 'rvRecentlyPlayed'");
    target.rvRecentlyPlayed = finder.castView(view, R.id.rv_recently_played, "field 'rvRecentlyPlayed'");
    view = finder.findRequiredView(source, R.id.cardview_recently_played, "field 'cvRecentlyPlayed'");
    target.cvRecentlyPlayed = finder.castView(view, R.id.cardview_recently_played, "field 'cvRecentlyPlayed'");
    view = finder.findRequiredView(source, R.id.empty_view_recently_played, "field 'emptyViewRecentlyPlayed'");
    // emptyViewRecentlyPlayed is a plain View, so it is assigned without castView.
    target.emptyViewRecentlyPlayed = view;
    view = finder.findRequiredView(source, R.id.root, "field 'root'");
    target.root = finder.castView(view, R.id.root, "field 'root'");
    view = finder.findRequiredView(source, R.id.rv_stations_wrapper, "field 'rvStationWrapper'");
    target.rvStationWrapper = finder.castView(view, R.id.rv_stations_wrapper, "field 'rvStationWrapper'");
    return unbinder;
  }

  @Override
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends MyStationsFragment> extends BaseStationsFragment$$ViewBinder.InnerUnbinder<T> {
    protected InnerUnbinder(T target) {
      super(target);
    }

    @Override
    protected void unbind(T target) {
      super.unbind(target);
      // Nulling the fields drops the fragment's references to the old view tree, so stale views
      // are not touched after unbinding.
      target.scrollView = null;
      target.rvRecentlyPlayed = null;
      target.cvRecentlyPlayed = null;
      target.emptyViewRecentlyPlayed = null;
      target.root = null;
      target.rvStationWrapper = null;
    }
  }
}
