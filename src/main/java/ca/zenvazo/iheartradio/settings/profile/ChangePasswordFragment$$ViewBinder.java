/*
 * Wires ChangePasswordFragment's six password views and its submit button to views found in the
 * given source, and hands back an unbinder that reverses the wiring. bind looks up each required
 * view by id, casts it to its field type and stores it on the target. The submit view gets a click
 * listener that calls target.submit(), and it is kept in the unbinder so that listener can be
 * removed later. The unbinder works once; a second unbind throws.
 */
package ca.zenvazo.iheartradio.settings.profile;

import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import ca.zenvazo.iheartradio.R;

public class ChangePasswordFragment$$ViewBinder<T extends ChangePasswordFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Created first so the submit view can be recorded on it during binding.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.change_password_old_container, "field 'oldPasswordContainer'");
    target.oldPasswordContainer = finder.castView(view, R.id.change_password_old_container, "field 'oldPasswordContainer'");
    view = finder.findRequiredView(source, R.id.change_password_old, "field 'oldPassword'");
    target.oldPassword = finder.castView(view, R.id.change_password_old, "field 'oldPassword'");
    view = finder.findRequiredView(source, R.id.change_password_new_container, "field 'newPasswordContainer'");
    target.newPasswordContainer = finder.castView(view, R.id.change_password_new_container, "field 'newPasswordContainer'");
    view = finder.findRequiredView(source, R.id.change_password_new, "field 'newPassword'");
    target.newPassword = finder.castView(view, R.id.change_password_new, "field 'newPassword'");
    view = finder.findRequiredView(source, R.id.change_password_confirm_container, "field 'confirmPasswordContainer'");
    target.confirmPasswordContainer = finder.castView(view, R.id.change_password_confirm_container, "field 'confirmPasswordContainer'");
    view = finder.findRequiredView(source, R.id.change_password_confirm, "field 'confirmPassword'");
    target.confirmPassword = finder.castView(view, R.id.change_password_confirm, "field 'confirmPassword'");
    // The description names a method rather than a field, because this view is stored only in the
    // unbinder, never on the target.
    view = finder.findRequiredView(source, R.id.change_password_submit, "method 'submit'");
    unbinder.submitView = view;
    // The debouncing listener ignores further clicks until it re-enables itself, so rapid taps do
    // not run submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.submit();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends ChangePasswordFragment> implements Unbinder {
    private T target;

    View submitView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target doubles as the bound flag: null means unbind has already run.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.oldPasswordContainer = null;
      target.oldPassword = null;
      target.newPasswordContainer = null;
      target.newPassword = null;
      target.confirmPasswordContainer = null;
      target.confirmPassword = null;

      // Removing the listener drops the anonymous listener's hold on the target fragment; the
      // submit view was never a field, so nothing on the target is cleared for it.
      submitView.setOnClickListener(null);
    }
  }
}
