/*
 * A Glide cross-fade factory that ignores the cache and first-resource flags and always builds the
 * animation as for a fresh, non-first load.
 */
package ca.zenvazo.iheartradio.player;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.animation.DrawableCrossFadeFactory;
import com.bumptech.glide.request.animation.GlideAnimation;

public class DrawableCrossFadeFactoryCustom extends DrawableCrossFadeFactory<Drawable> {

    public DrawableCrossFadeFactoryCustom(int duration) {
        super(duration);
    }

    @Override
    public GlideAnimation<Drawable> build(boolean isFromMemoryCache, boolean isFirstResource) {
        return super.build(false, false);
    }
}
