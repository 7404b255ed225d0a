/*
 * Wires the two buttons of the membership intro screen to the fragment. bind finds each button by
 * id in the inflated view, gives it a debouncing click listener that calls start or readMore, and
 * records the button in an InnerUnbinder. The returned unbinder later removes both listeners and
 * can be used only once.
 */
package ca.zenvazo.iheartradio.login;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import ca.zenvazo.iheartradio.R;

public class OneMembershipIntroFragment$$ViewBinder<T extends OneMembershipIntroFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // Created first so that each button can be recorded in it as soon as it is found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws if the layout has no view with this id, and the description text
    // names the method in that error.
    view = finder.findRequiredView(source, R.id.btn_start, "method 'start'");
    unbinder.startView = view;
    // The debouncing listener ignores a second click that arrives before the first has been
    // handled, so a double tap runs start once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.start();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_read_more, "method 'readMore'");
    unbinder.readMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.readMore();
      }
    });
    return unbinder;
  }

  /**
   * Protected so that a subclass binder can return its own unbinder type.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends OneMembershipIntroFragment> implements Unbinder {
    private T target;

    View startView;

    View readMoreView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Setting target to null after the first unbind is what makes a second call throw here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      startView.setOnClickListener(null);
      readMoreView.setOnClickListener(null);
    }
  }
}
