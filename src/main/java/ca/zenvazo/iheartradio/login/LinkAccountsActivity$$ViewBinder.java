/*
 * Binds LinkAccountsActivity's two input layouts, two text fields and description view, and wires
 * the login and cancel buttons to login() and cancel(). bind returns an InnerUnbinder that keeps
 * both buttons. Its first unbind nulls the bound fields and removes both click listeners, and a
 * second call throws. Subclasses can override createUnbinder and unbind(T) to add bindings of
 * their own.
 */
package ca.zenvazo.iheartradio.login;

import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import ca.zenvazo.iheartradio.R;

public class LinkAccountsActivity$$ViewBinder<T extends LinkAccountsActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder comes from createUnbinder rather than the constructor, so a subclass binder can
    // supply its own unbinder type.
    InnerUnbinder unbinder = createUnbinder(target);

    View view;
    // A missing id or a view of another type stops binding with an exception naming the field.
    view = (View) finder.findRequiredView(source, R.id.til_password, "field 'tilPassword'");
    target.tilPassword = (TextInputLayout) finder.castView(view, R.id.til_password, "field 'tilPassword'");
    view = (View) finder.findRequiredView(source, R.id.til_username, "field 'tilUsername'");
    target.tilUsername = (TextInputLayout) finder.castView(view, R.id.til_username, "field 'tilUsername'");
    view = (View) finder.findRequiredView(source, R.id.et_username, "field 'etUsername'");
    target.etUsername = (EditText) finder.castView(view, R.id.et_username, "field 'etUsername'");
    view = (View) finder.findRequiredView(source, R.id.et_password, "field 'etPassword'");
    target.etPassword = (EditText) finder.castView(view, R.id.et_password, "field 'etPassword'");
    view = (View) finder.findRequiredView(source, R.id.tv_description, "field 'tvDescription'");
    target.tvDescription = (TextView) finder.castView(view, R.id.tv_description, "field 'tvDescription'");
    view = (View) finder.findRequiredView(source, R.id.btn_login, "method 'login'");
    // Both buttons are kept so that unbind can detach their listeners.
    unbinder.loginButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.login();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.btn_cancel, "method 'cancel'");
    unbinder.cancelButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancel();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends LinkAccountsActivity> implements Unbinder {
    View loginButtonView;

    View cancelButtonView;

    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target also serves as the unbound flag: it becomes null after the first unbind, so a
      // second call throws instead of clearing twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.tilPassword = null;
      target.tilUsername = null;
      target.etUsername = null;
      target.etPassword = null;
      target.tvDescription = null;

      loginButtonView.setOnClickListener(null);
      cancelButtonView.setOnClickListener(null);
    }
  }
}
