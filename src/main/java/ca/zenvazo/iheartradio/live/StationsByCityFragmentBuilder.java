/*
 * Creates StationsByCityFragment instances with an arguments Bundle. Nothing is ever put into
 * mArguments, so each fragment gets an empty Bundle, and every fragment from one builder shares
 * the same instance.
 */
package ca.zenvazo.iheartradio.live;

import android.os.Bundle;
import android.support.annotation.NonNull;

public final class StationsByCityFragmentBuilder {
  private final Bundle mArguments = new Bundle();

  public static final void injectArguments(@NonNull StationsByCityFragment target) {
  }

  @NonNull
  public StationsByCityFragment build() {
    StationsByCityFragment fragment = new StationsByCityFragment();
    fragment.setArguments(mArguments);
    return fragment;
  }

  @NonNull
  public <F extends StationsByCityFragment> F build(@NonNull F fragment) {
    fragment.setArguments(mArguments);
    return fragment;
  }
}
