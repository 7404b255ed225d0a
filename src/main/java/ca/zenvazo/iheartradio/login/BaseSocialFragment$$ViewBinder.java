/*
 * Wires the three social login buttons of a BaseSocialFragment to its facebookLogin, twitterLogin
 * and googleLogin methods, and returns an Unbinder that can later detach those listeners. For each
 * button, bind finds the view in source and stores it in the unbinder so its listener can be
 * removed later. It then installs a debouncing click listener that calls back into the fragment.
 */
package ca.zenvazo.iheartradio.login;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import ca.zenvazo.iheartradio.R;

public class BaseSocialFragment$$ViewBinder<T extends BaseSocialFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // A subclass binder can override createUnbinder to return its own InnerUnbinder that holds
    // extra views to release.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.login_facebook, "method 'facebookLogin'");
    unbinder.view2131689802 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.facebookLogin();
      }
    });
    view = finder.findRequiredView(source, R.id.login_twitter, "method 'twitterLogin'");
    unbinder.view2131689804 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.twitterLogin();
      }
    });
    view = finder.findRequiredView(source, R.id.login_google, "method 'googleLogin'");
    unbinder.view2131689805 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.googleLogin();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends BaseSocialFragment> implements Unbinder {
    private T target;

    View view2131689802;
    View view2131689804;
    View view2131689805;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call finds target already null and throws, so each Unbinder can release
      // its bindings once only.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Only listeners are cleared here, because the fragment has no bound view fields to null.
     */
    protected void unbind(T target) {
      view2131689802.setOnClickListener(null);
      view2131689804.setOnClickListener(null);
      view2131689805.setOnClickListener(null);
    }
  }
}
