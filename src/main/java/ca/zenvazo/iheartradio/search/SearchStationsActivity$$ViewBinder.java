/*
 * Binds the search activity's views with Butter Knife on top of the drawer activity's bindings.
 * bind() first lets the parent bind its own views and produce the unbinder. It then looks up each
 * required view by id, casting where the field type needs it, and wires the back button's
 * debounced click to onBackClicked. The InnerUnbinder returned here later runs the parent's
 * unbind, then detaches that click listener and nulls every field bound in this class.
 */
package ca.zenvazo.iheartradio.search;

import android.support.v7.widget.SearchView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import ca.zenvazo.iheartradio.R;
import ca.zenvazo.iheartradio.player.BaseDrawerActivity$$ViewBinder;

public class SearchStationsActivity$$ViewBinder<T extends SearchStationsActivity> extends BaseDrawerActivity$$ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // This cast succeeds only if the parent's bind returns an InnerUnbinder of this class, such as
    // the one createUnbinder below builds.
    InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.ib_back, "field 'ibBack' and method 'onBackClicked'");
    target.ibBack = finder.castView(view, R.id.ib_back, "field 'ibBack'");
    // The back view is kept on the unbinder so unbind can reach it and clear its listener without
    // going through target.ibBack.
    unbinder.ibBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClicked(p0);
      }
    });
    // The description string names the field in Butter Knife's error when the id is missing from
    // the layout. The plain View fields below take the view without a cast.
    view = finder.findRequiredView(source, R.id.back_container, "field 'searchBackView'");
    target.searchBackView = finder.castView(view, R.id.back_container, "field 'searchBackView'");
    view = finder.findRequiredView(source, R.id.search_view, "field 'searchView'");
    target.searchView = finder.castView(view, R.id.search_view, "field 'searchView'");
    view = finder.findRequiredView(source, R.id.search_background, "field 'searchBackground'");
    target.searchBackground = view;
    view = finder.findRequiredView(source, R.id.search_toolbar, "field 'searchToolbar'");
    target.searchToolbar = view;
    view = finder.findRequiredView(source, R.id.search_overlay, "field 'searchOverlay'");
    target.searchOverlay = view;
    view = finder.findRequiredView(source, R.id.fl_fragment_container, "field 'fragmentContainer'");
    target.fragmentContainer = finder.castView(view, R.id.fl_fragment_container, "field 'fragmentContainer'");
    return unbinder;
  }

  @Override protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends SearchStationsActivity> extends BaseDrawerActivity$$ViewBinder.InnerUnbinder<T> {
    View ibBackView;

    protected InnerUnbinder(T target) {
      super(target);
    }

    @Override protected void unbind(T target) {
      super.unbind(target);

      // The listener is cleared before the fields because the anonymous DebouncingOnClickListener
      // captures target. Leaving it on the view would keep the activity reachable from that view.
      ibBackView.setOnClickListener(null);
      target.ibBack = null;
      target.searchBackView = null;
      target.searchView = null;
      target.searchBackground = null;
      target.searchToolbar = null;
      target.searchOverlay = null;
      target.fragmentContainer = null;
    }
  }
}
