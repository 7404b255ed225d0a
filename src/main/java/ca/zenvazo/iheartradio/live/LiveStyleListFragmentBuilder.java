/*
 * Creates LiveStyleListFragment instances, as the pager adapter does through build(), attaching
 * this builder's bundle, which stays empty; injectArguments has no body.
 */
package ca.zenvazo.iheartradio.live;

import android.os.Bundle;
import android.support.annotation.NonNull;

public final class LiveStyleListFragmentBuilder {
  private final Bundle mArguments = new Bundle();

  public static final void injectArguments(@NonNull LiveStyleListFragment f) {
  }

  @NonNull
  public LiveStyleListFragment build() {
    LiveStyleListFragment fragment = new LiveStyleListFragment();
    fragment.setArguments(mArguments);
    return fragment;
  }

  @NonNull
  public <F extends LiveStyleListFragment> F build(@NonNull F f) {
    f.setArguments(mArguments);
    return f;
  }
}
