/*
 * Creates LocalStationsFragment instances that carry this builder's Bundle. Nothing is ever put
 * into the bundle, and injectArguments does nothing.
 */
package ca.zenvazo.iheartradio.home;

import android.os.Bundle;
import android.support.annotation.NonNull;

public final class LocalStationsFragmentBuilder {
  private final Bundle mArguments = new Bundle();

  public static final void injectArguments(@NonNull LocalStationsFragment mTarget) {
  }

  @NonNull
  public LocalStationsFragment build() {
    LocalStationsFragment _target = new LocalStationsFragment();
    _target.setArguments(mArguments);
    return _target;
  }

  @NonNull
  public <F extends LocalStationsFragment> F build(@NonNull F f) {
    // Each build call attaches the same Bundle object, so fragments built from one builder share
    // it.
    f.setArguments(mArguments);
    return f;
  }
}
