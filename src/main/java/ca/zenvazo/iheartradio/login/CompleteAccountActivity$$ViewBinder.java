/*
 * Binds CompleteAccountActivity's toolbar, three text fields and completion button to views found
 * in source, and routes button clicks to completeAccountClicked. Each view is looked up as
 * required and cast to its field type, so binding fails on a missing view or a wrong widget type.
 * The returned InnerUnbinder nulls those fields and removes the click listener, and it can be used
 * once only.
 */
package ca.zenvazo.iheartradio.login;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import ca.zenvazo.iheartradio.R;

public class CompleteAccountActivity$$ViewBinder<T extends CompleteAccountActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = (Toolbar) finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.et_complete_account_first_name, "field 'etFirstName'");
    target.etFirstName = (EditText) finder.castView(view, R.id.et_complete_account_first_name, "field 'etFirstName'");
    view = finder.findRequiredView(source, R.id.et_complete_account_last_name, "field 'etLastName'");
    target.etLastName = (EditText) finder.castView(view, R.id.et_complete_account_last_name, "field 'etLastName'");
    view = finder.findRequiredView(source, R.id.et_complete_account_email, "field 'etEmail'");
    target.etEmail = (EditText) finder.castView(view, R.id.et_complete_account_email, "field 'etEmail'");
    // The button is both a field and a click target, so it is found once and reused for the cast
    // and for the listener.
    view = finder.findRequiredView(source, R.id.btn_complete_account, "field 'completeAccountBtn' and method 'completeAccountClicked'");
    target.completeAccountBtn = (Button) finder.castView(view, R.id.btn_complete_account, "field 'completeAccountBtn'");
    unbinder.view2131689647 = view;
    // The debouncing listener drops clicks that arrive in quick succession, so a double tap does
    // not run completeAccountClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.completeAccountClicked();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends CompleteAccountActivity> implements Unbinder {
    private T target;

    View view2131689647;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target also marks the unbinder as used: it is null after the first unbind, so a second
      // call throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.toolbar = null;
      target.etFirstName = null;
      target.etLastName = null;
      target.etEmail = null;
      view2131689647.setOnClickListener(null);
      target.completeAccountBtn = null;
    }
  }
}
