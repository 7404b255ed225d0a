/*
 * ButterKnife binder for BaseDrawerActivity that looks up the optional drawer layout and stores it
 * in the activity's drawer field. The returned unbinder clears that field again.
 */
package ca.zenvazo.iheartradio.player;

import android.support.v4.widget.DrawerLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import ca.zenvazo.iheartradio.R;

public class BaseDrawerActivity$$ViewBinder<T extends BaseDrawerActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    BaseDrawerActivity$$ViewBinder.InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The lookup is optional, so layouts without drawer_layout leave drawer null, which the
    // activity checks before any drawer setup.
    view = finder.findOptionalView(source, R.id.drawer_layout, null);
    target.drawer = finder.castView(view, R.id.drawer_layout, "field 'drawer'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  public static class InnerUnbinder<T extends BaseDrawerActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws, because the target reference is dropped after the first one.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.drawer = null;
    }
  }
}
