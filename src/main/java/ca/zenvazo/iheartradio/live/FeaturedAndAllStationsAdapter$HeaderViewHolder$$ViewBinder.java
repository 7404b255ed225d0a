/*
 * Binds a header holder's TextView, found by R.id.tv_header, to its header field, and returns an
 * unbinder that later nulls that field.
 */
package ca.zenvazo.iheartradio.live;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import ca.zenvazo.iheartradio.R;

public class FeaturedAndAllStationsAdapter$HeaderViewHolder$$ViewBinder<T extends FeaturedAndAllStationsAdapter.HeaderViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the layout has no view with this id, and the quoted field name
    // is used in that failure message.
    view = finder.findRequiredView(source, R.id.tv_header, "field 'header'");
    target.header = finder.castView(view, R.id.tv_header, "field 'header'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends FeaturedAndAllStationsAdapter.HeaderViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Forgetting the target makes any second unbind call throw instead of clearing the fields
      // again.
      target = null;
    }

    protected void unbind(T target) {
      target.header = null;
    }
  }
}
