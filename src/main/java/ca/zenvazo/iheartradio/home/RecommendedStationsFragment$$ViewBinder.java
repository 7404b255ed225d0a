/*
 * Binds the recommended-stations fragment's own views and click handlers on top of the base
 * stations binder, and undoes them on unbind. bind calls super.bind first and casts its result to
 * this class's InnerUnbinder, the type that the createUnbinder override supplies. It then looks up
 * each required view, assigns it to the fragment, and keeps the two clickable views in that
 * unbinder. Its unbind clears the base bindings first, then detaches both click listeners and
 * nulls the fragment's fields.
 */
package ca.zenvazo.iheartradio.home;

import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import ca.zenvazo.iheartradio.R;
import ca.zenvazo.iheartradio.views.RatingAppView;

public class RecommendedStationsFragment$$ViewBinder<T extends RecommendedStationsFragment> extends BaseStationsFragment$$ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);

    View view;
    // findRequiredView fails when the layout lacks the id; the description string names the field
    // and method for that error message.
    view = finder.findRequiredView(source, R.id.tv_show_more, "field 'tvShowMore' and method 'onShowMoreClicked'");
    target.tvShowMore = finder.castView(view, R.id.tv_show_more, "field 'tvShowMore'");
    // Kept only so unbind can remove the click listener later.
    unbinder.showMoreView = view;
    // ButterKnife's debouncing listener drops further clicks that arrive in quick succession, so
    // one tap runs onShowMoreClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShowMoreClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.root, "field 'root'");
    target.root = finder.castView(view, R.id.root, "field 'root'");
    view = finder.findRequiredView(source, R.id.cardview_rating, "field 'cardViewRating'");
    target.cardViewRating = finder.castView(view, R.id.cardview_rating, "field 'cardViewRating'");
    view = finder.findRequiredView(source, R.id.stations_root, "field 'stationsRoot'");
    target.stationsRoot = finder.castView(view, R.id.stations_root, "field 'stationsRoot'");
    // Bound for its click handler only, so no fragment field is set; the view lives only in the
    // unbinder.
    view = finder.findRequiredView(source, R.id.btn_improve_recommendations, "method 'onImproveRecommendationsClicked'");
    unbinder.improveRecommendationsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onImproveRecommendationsClicked();
      }
    });
    return unbinder;
  }

  @Override
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Adds the two click views that bind stores, so unbind can reach them after the fragment's
   * fields are cleared.
   */
  protected static class InnerUnbinder<T extends RecommendedStationsFragment> extends BaseStationsFragment$$ViewBinder.InnerUnbinder<T> {
    View showMoreView;

    View improveRecommendationsView;

    protected InnerUnbinder(T target) {
      super(target);
    }

    @Override
    protected void unbind(T target) {
      // Base bindings are cleared first, then this subclass's own.
      super.unbind(target);

      // Detaching the listener drops the anonymous class's reference to the fragment held by the
      // view.
      showMoreView.setOnClickListener(null);
      target.tvShowMore = null;
      target.root = null;
      target.cardViewRating = null;
      target.stationsRoot = null;

      improveRecommendationsView.setOnClickListener(null);
    }
  }
}
