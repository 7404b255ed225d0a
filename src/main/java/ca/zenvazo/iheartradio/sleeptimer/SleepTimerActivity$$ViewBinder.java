/*
 * Connects the activity's toolbar field to the view with id toolbar and returns an Unbinder that
 * later clears that field. bind() looks the view up through the Finder, which fails if the view is
 * missing. The returned InnerUnbinder holds the target until unbind() runs once.
 */
package ca.zenvazo.iheartradio.sleeptimer;

import android.support.annotation.CallSuper;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import ca.zenvazo.iheartradio.R;

public class SleepTimerActivity$$ViewBinder<T extends SleepTimerActivity> implements ViewBinder<T> {
  @Override
  @CallSuper
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends SleepTimerActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    @CallSuper
    public final void unbind() {
      // A second unbind() call finds target already null and throws instead of clearing the fields
      // twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    @CallSuper
    protected void unbind(T target) {
      target.toolbar = null;
    }
  }
}
