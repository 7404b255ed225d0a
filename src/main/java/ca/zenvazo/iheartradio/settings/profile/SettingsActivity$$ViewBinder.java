/*
 * Binds SettingsActivity's toolbar and fragment container to required views found in the source,
 * and returns an unbinder that clears both fields.
 */
package ca.zenvazo.iheartradio.settings.profile;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import ca.zenvazo.iheartradio.R;

public class SettingsActivity$$ViewBinder<T extends SettingsActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // No listeners are set here, so the unbinder needs only the target.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.modal_fragment_container, "field 'fragmentContainer'");
    target.fragmentContainer = finder.castView(view, R.id.modal_fragment_container, "field 'fragmentContainer'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends SettingsActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means unbind already ran, so calling it twice throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clearing the fields drops the activity's references to its views.
     */
    protected void unbind(T target) {
      target.toolbar = null;
      target.fragmentContainer = null;
    }
  }
}
