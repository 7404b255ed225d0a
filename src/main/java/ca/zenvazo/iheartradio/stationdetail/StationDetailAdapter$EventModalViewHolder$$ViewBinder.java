/*
 * Attaches the four views of the event modal layout to an EventModalViewHolder and detaches them
 * again. bind looks up each view by id, casts it to the field's type, stores it, and returns an
 * unbinder that keeps the target. Calling unbind on that unbinder nulls the same four fields and
 * then forgets the target. The bind/unbind pair can run only once per unbinder.
 */
package ca.zenvazo.iheartradio.stationdetail;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import ca.zenvazo.iheartradio.R;

public class StationDetailAdapter$EventModalViewHolder$$ViewBinder<T extends StationDetailAdapter.EventModalViewHolder> implements ViewBinder<T> {

    public Unbinder bind(Finder finder, final T target, Object source) {
        StationDetailAdapter$EventModalViewHolder$$ViewBinder.InnerUnbinder<T> unbinder = createUnbinder(target);
        // findRequiredView fails if the layout has no view with this id. The field name in the
        // string identifies the missing binding in that error. castView then checks that the view
        // is an ImageView.
        View view = (View) finder.findRequiredView(source, R.id.event_header_image, "field \'headerImageView\'");
        target.headerImageView = (ImageView) finder.castView(view, R.id.event_header_image, "field \'headerImageView\'");
        view = (View) finder.findRequiredView(source, R.id.event_title, "field \'title\'");
        target.title = (TextView) finder.castView(view, R.id.event_title, "field \'title\'");
        view = (View) finder.findRequiredView(source, R.id.event_date, "field \'date\'");
        target.date = (TextView) finder.castView(view, R.id.event_date, "field \'date\'");
        view = (View) finder.findRequiredView(source, R.id.event_description, "field \'description\'");
        target.description = (TextView) finder.castView(view, R.id.event_description, "field \'description\'");
        return unbinder;
    }

    /**
     * Protected, so a subclass can return its own unbinder that also clears extra fields.
     */
    protected StationDetailAdapter$EventModalViewHolder$$ViewBinder.InnerUnbinder<T> createUnbinder(T target) {
        return new StationDetailAdapter$EventModalViewHolder$$ViewBinder.InnerUnbinder(target);
    }

    protected static class InnerUnbinder<T extends StationDetailAdapter.EventModalViewHolder> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        public final void unbind() {
            // A second unbind is an error, not a silent no-op, so double teardown is noticed.
            if (this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            unbind(this.target);
            // Dropping the reference lets the holder and its views be collected, and marks this
            // unbinder as used.
            this.target = null;
        }

        protected void unbind(T target) {
            target.headerImageView = null;
            target.title = null;
            target.date = null;
            target.description = null;
        }
    }
}
