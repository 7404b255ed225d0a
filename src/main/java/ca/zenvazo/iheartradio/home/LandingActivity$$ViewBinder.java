/*
 * Wires LandingActivity's login, create-account and skip-login buttons to the matching methods and
 * returns an unbinder that later detaches those listeners. bind gets its unbinder from
 * createUnbinder, the hook a subclass overrides to supply its own unbinder type. It then finds
 * each required view, records it on the unbinder and installs a click listener that forwards to
 * the target.
 */
package ca.zenvazo.iheartradio.home;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import ca.zenvazo.iheartradio.R;

public class LandingActivity$$ViewBinder<T extends LandingActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so each view can be stored on it as it is found,
    // because unbind needs those references.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.btn_login, "method 'login'");
    unbinder.loginButton = view;
    // The debouncing listener ignores clicks that arrive before the next frame, so a quick double
    // tap does not start two activities.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.login();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_create_account, "method 'createAccount'");
    unbinder.createAccountButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.createAccount();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_skip_login, "method 'skipLogin'");
    unbinder.skipLoginButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.skipLogin();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends LandingActivity> implements Unbinder {
    private T target;

    View loginButton;

    View createAccountButton;

    View skipLoginButton;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first unbind, so a second call throws here instead of clearing
      // the listeners again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      loginButton.setOnClickListener(null);
      createAccountButton.setOnClickListener(null);
      skipLoginButton.setOnClickListener(null);
    }
  }
}
