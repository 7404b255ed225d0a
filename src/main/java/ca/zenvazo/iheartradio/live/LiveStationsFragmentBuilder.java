/*
 * Creates LiveStationsFragment instances with this builder's arguments bundle, which nothing here
 * fills; injectArguments has no body.
 */
package ca.zenvazo.iheartradio.live;

import android.os.Bundle;
import android.support.annotation.NonNull;

public final class LiveStationsFragmentBuilder {
  private final Bundle mArguments = new Bundle();

  public static final void injectArguments(@NonNull LiveStationsFragment f) {
  }

  @NonNull
  public LiveStationsFragment build() {
    LiveStationsFragment fragment = new LiveStationsFragment();
    fragment.setArguments(mArguments);
    return fragment;
  }

  @NonNull
  public <F extends LiveStationsFragment> F build(@NonNull F f) {
    f.setArguments(mArguments);
    return f;
  }
}
