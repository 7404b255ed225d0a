/*
 * Binds the three views of BaseStationDetailFragment from a layout source and returns an unbinder
 * that clears them again. bind looks up each required view by id, casts it to the field's type and
 * assigns it. The unbinder holds the target until unbind nulls those fields.
 */
package ca.zenvazo.iheartradio.stationdetail;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import at.grabner.circleprogress.CircleProgressView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import ca.zenvazo.iheartradio.R;

public class BaseStationDetailFragment$$ViewBinder<T extends BaseStationDetailFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The description string names the field in the error raised when the id is missing from the
    // source.
    view = finder.findRequiredView(source, R.id.station_detail_list, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.station_detail_list, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.no_item_message, "field 'noItemMessage'");
    target.noItemMessage = finder.castView(view, R.id.no_item_message, "field 'noItemMessage'");
    view = finder.findRequiredView(source, R.id.loading_indicator, "field 'loadingIndicator'");
    target.loadingIndicator = finder.castView(view, R.id.loading_indicator, "field 'loadingIndicator'");
    return unbinder;
  }

  /**
   * Protected so a subclass binder can return an unbinder that also clears its own fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends BaseStationDetailFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target doubles as the bound flag: null means unbind already ran, so a second call throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.recyclerView = null;
      target.noItemMessage = null;
      target.loadingIndicator = null;
    }
  }
}
