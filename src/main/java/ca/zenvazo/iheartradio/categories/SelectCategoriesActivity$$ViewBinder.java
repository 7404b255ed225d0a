/*
 * Binds SelectCategoriesActivity's grid, toolbar and done-button container, and sends clicks on
 * the done button to onDoneClick. The returned InnerUnbinder keeps both the target and the button
 * view. unbind nulls the three fields and removes the click listener. A second unbind throws,
 * because the first one clears the target.
 */
package ca.zenvazo.iheartradio.categories;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import ca.zenvazo.iheartradio.R;

public class SelectCategoriesActivity$$ViewBinder<T extends SelectCategoriesActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.rv_categories, "field 'rvCategories'");
    target.rvCategories = finder.castView(view, R.id.rv_categories, "field 'rvCategories'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    // The container is bound as the field, not the button, because the activity shows and hides
    // the whole container to reveal the done action.
    view = finder.findRequiredView(source, R.id.select_categories_bottom_section, "field 'doneButtonContainer'");
    target.doneButtonContainer = finder.castView(view, R.id.select_categories_bottom_section, "field 'doneButtonContainer'");
    view = finder.findRequiredView(source, R.id.btn_select_categories_done, "method 'onDoneClick'");
    // The button is kept only on the unbinder, since the activity has no field for it and unbind
    // needs it to detach the listener.
    unbinder.doneButtonView = view;
    // DebouncingOnClickListener drops clicks that arrive before the previous one has been handled,
    // so a quick double tap calls onDoneClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onDoneClick(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends SelectCategoriesActivity> implements Unbinder {
    private T target;

    View doneButtonView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.rvCategories = null;
      target.toolbar = null;
      target.doneButtonContainer = null;

      // Removing the listener drops the anonymous class, which holds a reference to the activity.
      doneButtonView.setOnClickListener(null);
    }
  }
}
