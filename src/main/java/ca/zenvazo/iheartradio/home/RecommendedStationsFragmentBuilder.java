/*
 * Creates RecommendedStationsFragment instances with an arguments bundle, either new or given;
 * nothing is ever put into the bundle here, so injectArguments has nothing to read.
 */
package ca.zenvazo.iheartradio.home;

import android.os.Bundle;
import android.support.annotation.NonNull;

public final class RecommendedStationsFragmentBuilder {

  /**
   * One bundle per builder; every build call on the same builder sets this same instance as the
   * arguments.
   */
  private final Bundle mArguments = new Bundle();

  public RecommendedStationsFragmentBuilder() {
  }

  public static final void injectArguments(@NonNull RecommendedStationsFragment target) {
  }

  @NonNull
  public RecommendedStationsFragment build() {
    RecommendedStationsFragment fragment = new RecommendedStationsFragment();
    fragment.setArguments(mArguments);
    return fragment;
  }

  @NonNull
  public <F extends RecommendedStationsFragment> F build(@NonNull F target) {
    target.setArguments(mArguments);
    return target;
  }
}
