/*
 * ButterKnife binder that fills every view field of DrawerMenuItemViewHolder from a drawer view.
 * Binding happens when the holder's constructor calls ButterKnife.bind. Each lookup is required,
 * so a drawer layout missing any of these IDs makes binding fail at construction rather than
 * leaving a null field. The returned unbinder sets the same fields back to null.
 */
package ca.zenvazo.iheartradio.player;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import ca.zenvazo.iheartradio.R;

public class BaseDrawerActivity$DrawerMenuItemViewHolder$$ViewBinder<T extends BaseDrawerActivity.DrawerMenuItemViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    BaseDrawerActivity$DrawerMenuItemViewHolder$$ViewBinder.InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The message string names the field in the error ButterKnife raises if the view is absent or
    // of the wrong type.
    view = finder.findRequiredView(source, R.id.nav_home, "field 'itemHome'");
    target.itemHome = finder.castView(view, R.id.nav_home, "field 'itemHome'");
    view = finder.findRequiredView(source, R.id.nav_listening_history, "field 'itemListeningHistory'");
    target.itemListeningHistory = finder.castView(view, R.id.nav_listening_history, "field 'itemListeningHistory'");
    view = finder.findRequiredView(source, R.id.nav_perfect_for, "field 'itemMoods'");
    target.itemMoods = finder.castView(view, R.id.nav_perfect_for, "field 'itemMoods'");
    view = finder.findRequiredView(source, R.id.nav_sleep_timer, "field 'itemSleepTimer'");
    target.itemSleepTimer = finder.castView(view, R.id.nav_sleep_timer, "field 'itemSleepTimer'");
    view = finder.findRequiredView(source, R.id.nav_live_radio, "field 'itemLiveRadio'");
    target.itemLiveRadio = finder.castView(view, R.id.nav_live_radio, "field 'itemLiveRadio'");
    view = finder.findRequiredView(source, R.id.nav_settings, "field 'itemSettings'");
    target.itemSettings = finder.castView(view, R.id.nav_settings, "field 'itemSettings'");
    view = finder.findRequiredView(source, R.id.logo_iheart, "field 'ivLogoIHeart'");
    target.ivLogoIHeart = finder.castView(view, R.id.logo_iheart, "field 'ivLogoIHeart'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the bound holder until unbind. It clears that holder's fields exactly once.
   */
  protected static class InnerUnbinder<T extends BaseDrawerActivity.DrawerMenuItemViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Guards against a double unbind: target is nulled after the first call, so a second call
      // throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears every field that bind assigned, so the holder no longer references the drawer views.
     */
    protected void unbind(T target) {
      target.itemHome = null;
      target.itemListeningHistory = null;
      target.itemMoods = null;
      target.itemSleepTimer = null;
      target.itemLiveRadio = null;
      target.itemSettings = null;
      target.ivLogoIHeart = null;
    }
  }
}
