package ca.zenvazo.iheartradio.search;

import android.os.Bundle;
import android.support.annotation.NonNull;

/**
 * The fragment has no arguments, so the bundle is always empty. build still sets it, so
 * getArguments is non-null.
 */
public final class SearchStationsFragmentBuilder {

    private final Bundle mArguments = new Bundle();

    /**
     * Creates a {@link SearchStationsFragment} using the arguments provided here.
     */
    @NonNull
    public SearchStationsFragment build() {
        SearchStationsFragment fragment = new SearchStationsFragment();
        fragment.setArguments(mArguments);
        return fragment;
    }

    /**
     * Injects the arguments, if any, previously set with this builder into the given
     * SearchStationsFragment. This fragment has no arguments, so this is a no-op.
     *
     * @param fragment The fragment into which the arguments will be injected.
     */
    public static final void injectArguments(@NonNull SearchStationsFragment fragment) {
    }

    /**
     * Sets the arguments previously set with this builder on the given SearchStationsFragment
     * or subclass instance.
     *
     * @param fragment the SearchStationsFragment or subclass instance into which the arguments will be injected.
     * @return the given fragment
     */
    @NonNull
    public <F extends SearchStationsFragment> F build(@NonNull F fragment) {
        // Every fragment built from one builder receives the same Bundle instance.
        fragment.setArguments(mArguments);
        return fragment;
    }
}
