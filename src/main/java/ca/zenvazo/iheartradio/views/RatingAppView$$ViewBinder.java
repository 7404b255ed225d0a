/*
 * Binds the rating card's four child views into the view's fields and routes clicks on the two
 * answer views to its click handlers, returning an unbinder that undoes it. bind looks each view
 * up by id, fails if it is missing, casts it into the target field, and for the two answer views
 * keeps the raw view in the unbinder and attaches a debounced listener. The unbinder holds the
 * target until unbind is called once, then clears the listeners and fields.
 */
package ca.zenvazo.iheartradio.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import ca.zenvazo.iheartradio.R;

public class RatingAppView$$ViewBinder<T extends RatingAppView> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created first so each clickable view can be stored on it as it is found;
    // unbind later needs those views to detach their listeners.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_negative, "field 'tvNegative' and method 'negativeClick'");
    target.tvNegative = finder.castView(view, R.id.tv_negative, "field 'tvNegative'");
    unbinder.negativeView = view;
    // Debouncing drops a second click that arrives during the same frame, so one tap advances the
    // rating state only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.negativeClick();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_positive, "field 'tvPositive' and method 'positiveClick'");
    target.tvPositive = finder.castView(view, R.id.tv_positive, "field 'tvPositive'");
    unbinder.positiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.positiveClick();
      }
    });
    // The message and heart views only get field bindings, so the unbinder keeps no reference to
    // them.
    view = finder.findRequiredView(source, R.id.tv_message, "field 'tvMessage'");
    target.tvMessage = finder.castView(view, R.id.tv_message, "field 'tvMessage'");
    view = finder.findRequiredView(source, R.id.iv_heart_image, "field 'ivHeart'");
    target.ivHeart = finder.castView(view, R.id.iv_heart_image, "field 'ivHeart'");
    return unbinder;
  }

  /**
   * Subclasses can override this to return their own unbinder that also clears extra bindings.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends RatingAppView> implements Unbinder {
    private T target;

    View negativeView;

    View positiveView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Nulling the target after the first call makes a second unbind throw instead of touching
     * views twice.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      negativeView.setOnClickListener(null);
      target.tvNegative = null;

      positiveView.setOnClickListener(null);
      target.tvPositive = null;

      target.tvMessage = null;
      target.ivHeart = null;
    }
  }
}
