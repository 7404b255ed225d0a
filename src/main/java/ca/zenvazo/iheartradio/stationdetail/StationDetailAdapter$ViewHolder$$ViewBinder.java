/*
 * Attaches the image, title and date views of a station-detail row to a
 * StationDetailAdapter.ViewHolder, with the same ids its @BindView fields name. bind finds each
 * required view and casts it. The Unbinder it returns nulls those three fields exactly once.
 */
package ca.zenvazo.iheartradio.stationdetail;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import ca.zenvazo.iheartradio.R;

public class StationDetailAdapter$ViewHolder$$ViewBinder<T extends StationDetailAdapter.ViewHolder> implements ViewBinder<T> {

    public Unbinder bind(Finder finder, final T target, Object source) {
        StationDetailAdapter$ViewHolder$$ViewBinder.InnerUnbinder<T> unbinder = createUnbinder(target);
        // If the row layout, phone or tablet, lacks any of these ids, binding fails here and names
        // the field in the error.
        View view = (View) finder.findRequiredView(source, R.id.image, "field \'image\'");
        target.image = (ImageView) finder.castView(view, R.id.image, "field \'image\'");
        view = (View) finder.findRequiredView(source, R.id.title, "field \'title\'");
        target.title = (TextView) finder.castView(view, R.id.title, "field \'title\'");
        view = (View) finder.findRequiredView(source, R.id.date, "field \'date\'");
        target.date = (TextView) finder.castView(view, R.id.date, "field \'date\'");
        return unbinder;
    }

    protected StationDetailAdapter$ViewHolder$$ViewBinder.InnerUnbinder<T> createUnbinder(T target) {
        return new StationDetailAdapter$ViewHolder$$ViewBinder.InnerUnbinder(target);
    }

    protected static class InnerUnbinder<T extends StationDetailAdapter.ViewHolder> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        public final void unbind() {
            // Unbinding twice throws instead of clearing fields on a holder that was already
            // released.
            if (this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            unbind(this.target);
            // Clearing the target afterwards lets the views be collected and makes any later call
            // fail the check above.
            this.target = null;
        }

        protected void unbind(T target) {
            target.image = null;
            target.title = null;
            target.date = null;
        }
    }
}
