/*
 * Wires an ErrorDialog to its layout: bind looks up each required view by id in source, casts it
 * to the field's type and stores it on the target, and gives the root a debounced click listener
 * that calls onRootClicked. It returns an InnerUnbinder that remembers the root view, so that
 * unbind can detach that listener and null every bound field; the target must not touch its views
 * after that.
 */
package ca.zenvazo.iheartradio.views;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import ca.zenvazo.iheartradio.R;

public class ErrorDialog$$ViewBinder<T extends ca.zenvazo.iheartradio.views.ErrorDialog> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each lookup fails with the given description if source lacks the id, so the layout must
    // contain all seven views.
    view = finder.findRequiredView(source, R.id.root, "field 'root' and method 'onRootClicked'");
    target.root = (ViewGroup) finder.castView(view, R.id.root, "field 'root'");
    // Kept so unbind can remove the click listener from this same view.
    unbinder.rootView = view;
    // The debouncing listener ignores repeated clicks that arrive in quick succession, so rapid
    // taps on the root reach onRootClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRootClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.dialog_content, "field 'content'");
    target.content = view;
    view = finder.findRequiredView(source, R.id.icon, "field 'icon'");
    target.icon = (ImageView) finder.castView(view, R.id.icon, "field 'icon'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = (TextView) finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.message, "field 'message'");
    target.message = (TextView) finder.castView(view, R.id.message, "field 'message'");
    view = finder.findRequiredView(source, R.id.ok_action, "field 'okButton'");
    target.okButton = (Button) finder.castView(view, R.id.ok_action, "field 'okButton'");
    view = finder.findRequiredView(source, R.id.cancel_action, "field 'cancelButton'");
    target.cancelButton = (Button) finder.castView(view, R.id.cancel_action, "field 'cancelButton'");
    return unbinder;
  }

  /**
   * Subclasses can override this to supply their own InnerUnbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends ca.zenvazo.iheartradio.views.ErrorDialog> implements Unbinder {
    @SuppressWarnings("UnusedDeclaration")
    private T target;

    View rootView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first unbind, so a second call fails here instead of clearing
      // fields twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      rootView.setOnClickListener(null);
      target.root = null;
      target.content = null;
      target.icon = null;
      target.title = null;
      target.message = null;
      target.okButton = null;
      target.cancelButton = null;
    }
  }
}
