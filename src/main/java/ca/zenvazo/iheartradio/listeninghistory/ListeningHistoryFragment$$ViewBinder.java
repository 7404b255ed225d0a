/*
 * Binds the listening-history fragment's list and empty view by id and returns an unbinder that
 * clears them. The unbinder holds the fragment until the first unbind call, which nulls both
 * fields and then drops the reference. A second call throws.
 */
package ca.zenvazo.iheartradio.listeninghistory;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import ca.zenvazo.iheartradio.R;

public class ListeningHistoryFragment$$ViewBinder<T extends ListeningHistoryFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Created through an overridable method so a subclass binder could supply its own unbinder.
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.rv_listening_history, "field 'rvListeningHistory'");
    target.rvListeningHistory = finder.castView(view, R.id.rv_listening_history, "field 'rvListeningHistory'");
    view = finder.findRequiredView(source, R.id.empty_view_stations, "field 'emptyViewStation'");
    // No cast is needed because the field is typed as a plain View.
    target.emptyViewStation = view;
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends ListeningHistoryFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Nulling target after the first unbind is what makes a repeated call fail here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.rvListeningHistory = null;
      target.emptyViewStation = null;
    }
  }
}
