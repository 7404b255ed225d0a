/*
 * Binds VideoPrerollActivity's adContainer and container fields to the views with ids ad_container
 * and container, and returns an unbinder that later sets both fields back to null. Unbinding twice
 * throws, because the first unbind clears the stored target.
 */
package ca.zenvazo.iheartradio.player;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import ca.zenvazo.iheartradio.R;

public class VideoPrerollActivity$$ViewBinder<T extends VideoPrerollActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // The field description is used in the failure message when the view is absent; castView
        // converts the found view to the field's FrameLayout type.
        view = (View) finder.findRequiredView(source, R.id.ad_container, "field 'adContainer'");
        target.adContainer = finder.castView(view, R.id.ad_container, "field 'adContainer'");

        view = (View) finder.findRequiredView(source, R.id.container, "field 'container'");
        target.container = view;

        return unbinder;
    }

    /**
     * Protected, so a subclass binder can return an InnerUnbinder subclass whose unbind(T) also
     * clears its own fields.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<T>(target);
    }

    protected static class InnerUnbinder<T extends VideoPrerollActivity> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override public final void unbind() {
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        protected void unbind(T target) {
            target.adContainer = null;
            target.container = null;
        }
    }
}
