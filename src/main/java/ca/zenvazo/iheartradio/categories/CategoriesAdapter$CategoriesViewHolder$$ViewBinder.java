/*
 * Binds the four views of a category grid cell onto a CategoriesViewHolder and returns an Unbinder
 * that later clears them. bind looks up each id in the source with findRequiredView, casts the
 * view to the field's type and stores it on the target. The returned InnerUnbinder holds the
 * target until unbind nulls those same four fields. A second unbind throws, because the first one
 * clears the stored target.
 */
package ca.zenvazo.iheartradio.categories;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import ca.zenvazo.iheartradio.R;

public class CategoriesAdapter$CategoriesViewHolder$$ViewBinder<T extends CategoriesAdapter.CategoriesViewHolder> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    // createUnbinder is protected, so a subclass can return its own InnerUnbinder before the
    // lookups run.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_category_label, "field 'tvCategoryLabel'");
    target.tvCategoryLabel = finder.castView(view, R.id.tv_category_label, "field 'tvCategoryLabel'");
    view = finder.findRequiredView(source, R.id.tv_category_label_selected, "field 'tvCategoryLabelSelected'");
    target.tvCategoryLabelSelected = finder.castView(view, R.id.tv_category_label_selected, "field 'tvCategoryLabelSelected'");
    view = finder.findRequiredView(source, R.id.iv_category_image, "field 'ivCategoryImage'");
    target.ivCategoryImage = finder.castView(view, R.id.iv_category_image, "field 'ivCategoryImage'");
    view = finder.findRequiredView(source, R.id.iv_check, "field 'ivCheck'");
    target.ivCheck = finder.castView(view, R.id.iv_check, "field 'ivCheck'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends CategoriesAdapter.CategoriesViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Only the four view fields are cleared; the holder's imageUrl keeps its value.
     */
    protected void unbind(T target) {
      target.tvCategoryLabel = null;
      target.tvCategoryLabelSelected = null;
      target.ivCategoryImage = null;
      target.ivCheck = null;
    }
  }
}
