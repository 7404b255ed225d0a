/*
 * Creates FeaturedAndAllStationsFragment instances with an argument Bundle attached, or attaches
 * that Bundle to a fragment the caller made. The fragment takes no arguments, so the Bundle stays
 * empty.
 */
package ca.zenvazo.iheartradio.live;

import android.os.Bundle;
import android.support.annotation.NonNull;

public final class FeaturedAndAllStationsFragmentBuilder {
    private final Bundle mArguments = new Bundle();


    @NonNull
    public FeaturedAndAllStationsFragment build() {
        FeaturedAndAllStationsFragment fragment = new FeaturedAndAllStationsFragment();
        fragment.setArguments(mArguments);
        return fragment;
    }

    /**
     * There are no arguments, so there is nothing to copy into the fragment.
     */
    public static final void injectArguments(@NonNull FeaturedAndAllStationsFragment f) {
    }

    /**
     * Binds the given {@code Bundle} of arguments to the specified fragment.
     */
    @NonNull
    public <F extends FeaturedAndAllStationsFragment> F build(@NonNull F f) {
        f.setArguments(mArguments);
        return f;
    }
}
