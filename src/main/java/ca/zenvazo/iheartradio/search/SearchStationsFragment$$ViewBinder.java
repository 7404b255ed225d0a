/*
 * Binds and releases the search fragment's views on top of the stations-fragment binder. bind lets
 * the parent bind its own views first, then looks up four views by id and assigns them to the
 * target's fields. The nested unbinder clears those fields after the parent clears its own, and
 * createUnbinder supplies it so the parent can return it from bind.
 */
package ca.zenvazo.iheartradio.search;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import ca.zenvazo.iheartradio.R;
import ca.zenvazo.iheartradio.home.BaseStationsFragment$$ViewBinder;
import ca.zenvazo.iheartradio.views.EmptyStationsView;

public class SearchStationsFragment$$ViewBinder<T extends SearchStationsFragment>
        extends BaseStationsFragment$$ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // The cast expects the parent's bind to return the unbinder built by createUnbinder below;
        // any other unbinder type would throw ClassCastException here.
        SearchStationsFragment$$ViewBinder.InnerUnbinder unbinder
                = (SearchStationsFragment$$ViewBinder.InnerUnbinder) super.bind(finder, target,
                source);

        View view;
        view = finder.findRequiredView(source, R.id.empty_stations_view, "field 'emptyStationsView'");
        target.emptyStationsView = finder.castView(view, R.id.empty_stations_view,
                "field 'emptyStationsView'");
        // The card is looked up as optional with no description, so a layout without cv_stations
        // leaves cvStations null. The other three views are required, and Butter Knife throws if
        // one is absent.
        view = finder.findOptionalView(source, R.id.cv_stations, null);
        target.cvStations = finder.castView(view, R.id.cv_stations,
                "field 'cvStations'");
        view = finder.findRequiredView(source, R.id.pb_search_loading, "field 'pbLoading'");
        target.pbLoading = finder.castView(view, R.id.pb_search_loading,
                "field 'pbLoading'");
        view = finder.findRequiredView(source, R.id.layout_container, "field 'layoutContainer'");
        target.layoutContainer = finder.castView(view, R.id.layout_container,
                "field 'layoutContainer'");

        return unbinder;
    }

    @Override
    protected SearchStationsFragment$$ViewBinder.InnerUnbinder<T> createUnbinder(T target) {
        return new SearchStationsFragment$$ViewBinder.InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends SearchStationsFragment>
            extends BaseStationsFragment$$ViewBinder.InnerUnbinder<T> {

        protected InnerUnbinder(T target) {
            super(target);
        }

        @Override
        protected void unbind(T target) {
            // The parent releases its fields first, then the four fields bound here are nulled so
            // the fragment no longer holds these views after unbind.
            super.unbind(target);

            target.emptyStationsView = null;
            target.cvStations = null;
            target.pbLoading = null;
            target.layoutContainer = null;
        }
    }
}
