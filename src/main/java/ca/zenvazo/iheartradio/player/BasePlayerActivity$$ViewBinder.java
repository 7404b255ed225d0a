/*
 * Binds the player activity's bottom sheet and toolbar by resource id, on top of the drawer
 * activity's bindings, and clears them again on unbind. bind calls super first so the drawer views
 * are bound before these two fields, and the overridden createUnbinder supplies an InnerUnbinder
 * whose unbind chains to the parent before nulling these fields.
 */
package ca.zenvazo.iheartradio.player;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import ca.zenvazo.iheartradio.R;
import ca.zenvazo.iheartradio.player.customview.PlayerView;

public class BasePlayerActivity$$ViewBinder<T extends BasePlayerActivity> extends BaseDrawerActivity$$ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);
    View view;
    view = (View) finder.findRequiredView(source, R.id.bottom_sheet, "field 'bottomSheet'");
    target.bottomSheet = finder.castView(view, R.id.bottom_sheet, "field 'bottomSheet'");
    // The toolbar is optional, so layouts without one leave the field null, and the activity
    // checks for that before using it.
    view = (View) finder.findOptionalView(source, R.id.toolbar, null);
    ((BasePlayerActivity) target).toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    return unbinder;
  }

  @Override
  protected BasePlayerActivity$$ViewBinder.InnerUnbinder<T> createUnbinder(T target) {
    return new BasePlayerActivity$$ViewBinder.InnerUnbinder<T>(target);
  }

  public static class InnerUnbinder<T extends BasePlayerActivity> extends BaseDrawerActivity$$ViewBinder.InnerUnbinder<T> {
    protected InnerUnbinder(T target) {
      super(target);
    }

    @Override
    protected void unbind(T target) {
      super.unbind(target);
      target.bottomSheet = null;
      ((BasePlayerActivity) target).toolbar = null;
    }
  }
}
