/*
 * Creates MoodStationsFragment instances carrying an argument Bundle, which stays empty because
 * nothing adds to it. build() makes a new fragment, build(F) attaches the same Bundle to a
 * fragment the caller supplies, and injectArguments does nothing.
 */
package ca.zenvazo.iheartradio.moods;

import android.os.Bundle;
import android.support.annotation.NonNull;

public final class MoodStationsFragmentBuilder {

    private final Bundle mArguments;

    public MoodStationsFragmentBuilder() {
        mArguments = new Bundle();
    }

    @NonNull
    public MoodStationsFragment build() {
        MoodStationsFragment mMoodStationsFragment_ = new MoodStationsFragment();
        mMoodStationsFragment_.setArguments(mArguments);
        return mMoodStationsFragment_;
    }

    @NonNull
    public <F extends MoodStationsFragment> F build(@NonNull F fragment) {
        fragment.setArguments(mArguments);
        return fragment;
    }

    public static final void injectArguments(@NonNull MoodStationsFragment mHead) {
    }

}
