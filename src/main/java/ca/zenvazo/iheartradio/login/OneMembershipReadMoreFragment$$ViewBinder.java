/*
 * Wires the log in and reset password buttons of the read-more screen to the fragment. bind finds
 * each button by id, gives it a debouncing listener that calls startLoginActivity or
 * startResetPasswordActivity, and records it in an InnerUnbinder. Calling unbind on that unbinder
 * once removes both listeners; a second call throws.
 */
package ca.zenvazo.iheartradio.login;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import ca.zenvazo.iheartradio.R;

public class OneMembershipReadMoreFragment$$ViewBinder<T extends OneMembershipReadMoreFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // Created before any lookup so that each button can be stored in it as it is bound.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Throws with this description if the layout has no read_more_log_in view.
    view = finder.findRequiredView(source, R.id.read_more_log_in, "method 'startLoginActivity'");
    unbinder.logInView = view;
    // Repeated taps that arrive before the first is handled are dropped, so only one navigation
    // starts.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startLoginActivity();
      }
    });
    view = finder.findRequiredView(source, R.id.read_more_reset_password, "method 'startResetPasswordActivity'");
    unbinder.resetPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startResetPasswordActivity();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends OneMembershipReadMoreFragment> implements Unbinder {
    private T target;

    View logInView;

    View resetPasswordView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is cleared after the first unbind, so any later call fails here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Removing the listeners drops the views' references to the fragment.
     */
    protected void unbind(T target) {
      logInView.setOnClickListener(null);
      resetPasswordView.setOnClickListener(null);
    }
  }
}
