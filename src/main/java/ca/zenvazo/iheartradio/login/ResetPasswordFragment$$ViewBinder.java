/*
 * Binds the reset password screen. bind looks up the email container and the email field by id,
 * casts them and stores them directly in the fragment's fields, then wires the submit button to
 * submit through a debouncing listener. The InnerUnbinder keeps only the submit button; unbind
 * sets the two fragment fields to null, clears that listener and rejects a second call.
 */
package ca.zenvazo.iheartradio.login;

import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import ca.zenvazo.iheartradio.R;

public class ResetPasswordFragment$$ViewBinder<T extends ResetPasswordFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.reset_password_email_container, "field 'emailContainer'");
    // castView throws with this description if the view is not a TextInputLayout, which is the
    // field's type.
    target.emailContainer = finder.castView(view, R.id.reset_password_email_container, "field 'emailContainer'");
    view = finder.findRequiredView(source, R.id.reset_password_email, "field 'email'");
    target.email = finder.castView(view, R.id.reset_password_email, "field 'email'");
    view = finder.findRequiredView(source, R.id.reset_password_submit, "method 'submit'");
    // Only the button that has a listener is kept here; the field views are reached through the
    // target during unbind.
    unbinder.submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends ResetPasswordFragment> implements Unbinder {
    private T target;

    View submitView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      // Setting these to null drops the fragment's references to the destroyed view hierarchy.
      target.emailContainer = null;
      target.email = null;
      submitView.setOnClickListener(null);
    }
  }
}
