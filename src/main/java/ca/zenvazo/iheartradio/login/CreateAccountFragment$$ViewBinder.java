/*
 * Binds the create-account form's views onto a CreateAccountFragment and wires its create-account
 * button to createAccount(), on top of the bindings made by the parent binder. bind first calls
 * super.bind, then looks up each field and the button in source. The button view is kept on the
 * returned unbinder. unbind clears the parent bindings first, then nulls this class's fields and
 * detaches the button's listener.
 */
package ca.zenvazo.iheartradio.login;

import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import ca.zenvazo.iheartradio.R;

public class CreateAccountFragment$$ViewBinder<T extends CreateAccountFragment> extends BaseSocialFragment$$ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    // The cast needs the parent binder's result to be this nested InnerUnbinder; createUnbinder is
    // overridden below to build that type, and any other type here would throw ClassCastException.
    InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);

    View view;
    // Each field is found by id in source and then cast to its declared type; the description
    // string is used in the exception thrown when the view is missing or has another type.
    view = (View) finder.findRequiredView(source, R.id.first_name_container, "field 'tilFirstName'");
    target.tilFirstName = (TextInputLayout) finder.castView(view, R.id.first_name_container, "field 'tilFirstName'");
    view = (View) finder.findRequiredView(source, R.id.last_name_container, "field 'tilLastName'");
    target.tilLastName = (TextInputLayout) finder.castView(view, R.id.last_name_container, "field 'tilLastName'");
    view = (View) finder.findRequiredView(source, R.id.email_container, "field 'tilEmail'");
    target.tilEmail = (TextInputLayout) finder.castView(view, R.id.email_container, "field 'tilEmail'");
    view = (View) finder.findRequiredView(source, R.id.password_container, "field 'tilPassword'");
    target.tilPassword = (TextInputLayout) finder.castView(view, R.id.password_container, "field 'tilPassword'");
    view = (View) finder.findRequiredView(source, R.id.zipcode_container, "field 'tilPostalCode'");
    target.tilPostalCode = (TextInputLayout) finder.castView(view, R.id.zipcode_container, "field 'tilPostalCode'");
    view = (View) finder.findRequiredView(source, R.id.create_account_email, "field 'email'");
    target.email = (TextInputEditText) finder.castView(view, R.id.create_account_email, "field 'email'");
    view = (View) finder.findRequiredView(source, R.id.create_account_password, "field 'password'");
    target.password = (TextInputEditText) finder.castView(view, R.id.create_account_password, "field 'password'");
    view = (View) finder.findRequiredView(source, R.id.first_name, "field 'firstName'");
    target.firstName = (TextInputEditText) finder.castView(view, R.id.first_name, "field 'firstName'");
    view = (View) finder.findRequiredView(source, R.id.last_name, "field 'lastName'");
    target.lastName = (TextInputEditText) finder.castView(view, R.id.last_name, "field 'lastName'");
    view = (View) finder.findRequiredView(source, R.id.create_account_zipcode, "field 'postalCode'");
    target.postalCode = (TextInputEditText) finder.castView(view, R.id.create_account_zipcode, "field 'postalCode'");
    view = (View) finder.findRequiredView(source, R.id.create_account, "method 'createAccount'");
    // The button is stored on the unbinder so unbind can later remove the listener set on it.
    unbinder.createAccountView = view;
    // Butter Knife's debouncing listener ignores a repeat click that arrives before the previous
    // one has been handled, so a double tap does not call createAccount twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.createAccount();
      }
    });
    return unbinder;
  }

  @Override protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Extends the parent's unbinder with the one extra view this binder needs to release, the
   * create-account button.
   */
  protected static class InnerUnbinder<T extends CreateAccountFragment> extends BaseSocialFragment$$ViewBinder.InnerUnbinder<T> {
    View createAccountView;

    protected InnerUnbinder(T target) {
      super(target);
    }

    @Override protected void unbind(T target) {
      // Parent bindings are released first; after that the fragment no longer holds any of its
      // form views, and the button no longer holds the listener that refers back to the fragment.
      super.unbind(target);

      target.tilFirstName = null;
      target.tilLastName = null;
      target.tilEmail = null;
      target.tilPassword = null;
      target.tilPostalCode = null;
      target.email = null;
      target.password = null;
      target.firstName = null;
      target.lastName = null;
      target.postalCode = null;

      createAccountView.setOnClickListener(null);
    }
  }
}
