/*
 * Binds HomeActivity's five layout views onto its fields after the base player activity's own
 * bindings, and clears them again on unbind. bind first defers to the superclass, whose unbinder
 * comes from the overridden createUnbinder, which is why the cast to InnerUnbinder holds. Each
 * findRequiredView call makes the whole bind fail when its id is missing from the layout.
 */
package ca.zenvazo.iheartradio.home;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import ca.zenvazo.iheartradio.R;
import ca.zenvazo.iheartradio.player.BasePlayerActivity$$ViewBinder;

@SuppressWarnings("all")
public class HomeActivity$$ViewBinder<T extends HomeActivity> extends BasePlayerActivity$$ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);

    View view;
    view = (View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = (View) finder.findRequiredView(source, R.id.home_tabs, "field 'tabs'");
    target.tabs = finder.castView(view, R.id.home_tabs, "field 'tabs'");
    view = (View) finder.findRequiredView(source, R.id.home_pager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.home_pager, "field 'viewPager'");
    view = (View) finder.findRequiredView(source, R.id.fragment, "field 'fragment'");
    // The fragment field is typed as a plain View, so no castView is needed.
    target.fragment = view;
    view = (View) finder.findRequiredView(source, R.id.appbar, "field 'appBarLayout'");
    target.appBarLayout = finder.castView(view, R.id.appbar, "field 'appBarLayout'");
    return unbinder;
  }

  @Override protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends HomeActivity> extends BasePlayerActivity$$ViewBinder.InnerUnbinder<T> {
    protected InnerUnbinder(T target) {
      super(target);
    }

    @Override protected void unbind(T target) {
      // Base-class references are released first, then the five views bound above, so the activity
      // keeps no view references after unbind.
      super.unbind(target);

      target.toolbar = null;
      target.tabs = null;
      target.viewPager = null;
      target.fragment = null;
      target.appBarLayout = null;
    }
  }
}
