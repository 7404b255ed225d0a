/*
 * Binds each view field of a StationsViewHolder to the view with the matching resource id inside
 * the source, and returns an unbinder that clears those fields again. bind looks up every view
 * with findRequiredView and casts it to the field's type. It then hands back an InnerUnbinder that
 * holds the target. That unbinder can be used once: its unbind nulls all seven fields and forgets
 * the target.
 */
package ca.zenvazo.iheartradio.player;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import ca.zenvazo.iheartradio.R;
import ca.zenvazo.iheartradio.views.LikeButton;
import ca.zenvazo.iheartradio.views.LiveIcon;

public class StationsAdapter$StationsViewHolder$$ViewBinder<T extends StationsAdapter.StationsViewHolder> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // The unbinder is created before any lookup, so a subclass's createUnbinder sees the
        // target before its fields are set.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        view = finder.findRequiredView(source, R.id.tv_station, "field 'tvStation'");
        target.tvStation = finder.castView(view, R.id.tv_station, "field 'tvStation'");
        view = finder.findRequiredView(source, R.id.iv_station_logo, "field 'ivStationLogo'");
        target.ivStationLogo = finder.castView(view, R.id.iv_station_logo, "field 'ivStationLogo'");
        view = finder.findRequiredView(source, R.id.tv_live_show_name, "field 'tvLiveShowName'");
        target.tvLiveShowName = finder.castView(view, R.id.tv_live_show_name, "field 'tvLiveShowName'");
        view = finder.findRequiredView(source, R.id.ib_station_like, "field 'ibLike'");
        target.ibLike = finder.castView(view, R.id.ib_station_like, "field 'ibLike'");
        view = finder.findRequiredView(source, R.id.live_icon, "field 'liveIcon'");
        target.liveIcon = finder.castView(view, R.id.live_icon, "field 'liveIcon'");
        view = finder.findRequiredView(source, R.id.info_button, "field 'infoButton'");
        target.infoButton = finder.castView(view, R.id.info_button, "field 'infoButton'");
        view = finder.findRequiredView(source, R.id.live_icon_overlay, "field 'liveIconOverlay'");
        // liveIconOverlay is declared as a plain View, so the found view is assigned without a
        // cast.
        target.liveIconOverlay = view;
        return unbinder;
    }

    /**
     * Protected, so a subclass binder can return its own InnerUnbinder subclass that clears
     * further fields.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends StationsAdapter.StationsViewHolder> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A second unbind call fails here, because the first call sets target to null after
            // the fields are cleared.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        /**
         * Nulls exactly the seven fields that bind assigned, leaving the views themselves
         * untouched.
         */
        protected void unbind(T target) {
            target.tvStation = null;
            target.ivStationLogo = null;
            target.tvLiveShowName = null;
            target.ibLike = null;
            target.liveIcon = null;
            target.infoButton = null;
            target.liveIconOverlay = null;
        }
    }
}
