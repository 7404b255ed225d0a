/*
 * Looks up each view that StationDetailFragment marks with a view-binding annotation and assigns
 * it to the matching field, then returns an unbinder that sets those same fields back to null.
 * bind must run before any of these fields is read. The unbinder clears the fields on its first
 * unbind call, and a second call throws. The unbinder comes from an overridable factory method, so
 * a subclass binder can supply its own unbinder that clears extra fields.
 */
package ca.zenvazo.iheartradio.stationdetail;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import ca.zenvazo.iheartradio.R;
import ca.zenvazo.iheartradio.views.LikeButton;
import ca.zenvazo.iheartradio.views.LiveIcon;

public class StationDetailFragment$$ViewBinder<T extends StationDetailFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is made before any lookup, but it reaches the caller only if all ten views
    // resolve.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // Reused as scratch for each lookup in turn.
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.app_bar, "field 'appBarLayout'");
    target.appBarLayout = finder.castView(view, R.id.app_bar, "field 'appBarLayout'");
    view = finder.findRequiredView(source, R.id.station_detail_tabs_container, "field 'tabsContainer'");
    target.tabsContainer = finder.castView(view, R.id.station_detail_tabs_container, "field 'tabsContainer'");
    view = finder.findRequiredView(source, R.id.station_detail_tabs, "field 'tabs'");
    target.tabs = finder.castView(view, R.id.station_detail_tabs, "field 'tabs'");
    view = finder.findRequiredView(source, R.id.station_detail_pager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.station_detail_pager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.logo, "field 'logo'");
    target.logo = finder.castView(view, R.id.logo, "field 'logo'");
    view = finder.findRequiredView(source, R.id.play_button, "field 'playButton'");
    target.playButton = finder.castView(view, R.id.play_button, "field 'playButton'");
    view = finder.findRequiredView(source, R.id.live_icon, "field 'liveIcon'");
    target.liveIcon = finder.castView(view, R.id.live_icon, "field 'liveIcon'");
    view = finder.findRequiredView(source, R.id.like_button, "field 'likeButton'");
    target.likeButton = finder.castView(view, R.id.like_button, "field 'likeButton'");
    view = finder.findRequiredView(source, R.id.root, "field 'root'");
    target.root = finder.castView(view, R.id.root, "field 'root'");
    return unbinder;
  }

  /**
   * Hook for subclasses that need an unbinder which clears more fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * The target field also serves as the bound flag: it is non-null from construction until the
   * first unbind.
   */
  protected static class InnerUnbinder<T extends StationDetailFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means unbind has already run, so a repeated call is rejected.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * This list must match the fields assigned in bind, or a view stays referenced after unbind.
     */
    protected void unbind(T target) {
      target.toolbar = null;
      target.appBarLayout = null;
      target.tabsContainer = null;
      target.tabs = null;
      target.viewPager = null;
      target.logo = null;
      target.playButton = null;
      target.liveIcon = null;
      target.likeButton = null;
      target.root = null;
    }
  }
}
