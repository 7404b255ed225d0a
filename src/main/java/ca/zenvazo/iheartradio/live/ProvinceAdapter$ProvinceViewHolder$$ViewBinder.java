/*
 * Looks up the five views of a province row inside the source by resource id and stores them on
 * the holder's fields, then returns an unbinder that later sets the same fields back to null.
 * Every lookup goes through findRequiredView, so a layout missing any of these ids fails during
 * binding instead of leaving a field null.
 */
package ca.zenvazo.iheartradio.live;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import ca.zenvazo.iheartradio.R;

public class ProvinceAdapter$ProvinceViewHolder$$ViewBinder<T extends ProvinceAdapter.ProvinceViewHolder> implements ViewBinder<T> {
	@Override
	public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_province_name, "field 'province'");
    target.province = finder.castView(view, R.id.tv_province_name, "field 'province'");
    view = finder.findRequiredView(source, R.id.tv_city_name, "field 'city'");
    target.city = finder.castView(view, R.id.tv_city_name, "field 'city'");
    view = finder.findRequiredView(source, R.id.rv_cities, "field 'cities'");
    target.cities = finder.castView(view, R.id.rv_cities, "field 'cities'");
    view = finder.findRequiredView(source, R.id.item_root, "field 'root'");
    target.root = finder.castView(view, R.id.item_root, "field 'root'");
    view = finder.findRequiredView(source, R.id.divider, "field 'divider'");
    // The divider field is typed as a plain View, so the found view is assigned directly without a
    // castView step.
    target.divider = view;
    return unbinder;
	}

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends ProvinceAdapter.ProvinceViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The first unbind drops the target, so any later call reaches this check and throws instead
      // of silently doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.province = null;
      target.city = null;
      target.cities = null;
      target.root = null;
      target.divider = null;
    }
  }
}
