/*
 * Binds a category holder's label, image and check views by id, and fails when any of them is
 * missing from the item layout. It returns an unbinder that nulls all three fields on the first
 * unbind and throws on any later call.
 */
package ca.zenvazo.iheartradio.live;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import ca.zenvazo.iheartradio.R;

public class LiveCategoryAdapter$CategoriesViewHolder$$ViewBinder<T extends LiveCategoryAdapter.CategoriesViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is made before any lookup and holds the same target whose fields are set below.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_category_label, "field 'tvCategoryLabel'");
    target.tvCategoryLabel = finder.castView(view, R.id.tv_category_label, "field 'tvCategoryLabel'");
    view = finder.findRequiredView(source, R.id.iv_category_image, "field 'ivCategoryImage'");
    target.ivCategoryImage = finder.castView(view, R.id.iv_category_image, "field 'ivCategoryImage'");
    view = finder.findRequiredView(source, R.id.iv_check, "field 'check'");
    // check is a plain View, so the found view is stored without the castView type check used for
    // the other two fields.
    target.check = view;
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends LiveCategoryAdapter.CategoriesViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.tvCategoryLabel = null;
      target.ivCategoryImage = null;
      target.check = null;
    }
  }
}
