/*
 * Creates MyStationsFragment instances that carry this builder's Bundle. Nothing is ever put into
 * the bundle, and injectArguments does nothing.
 */
package ca.zenvazo.iheartradio.home;

import android.os.Bundle;
import android.support.annotation.NonNull;

public final class MyStationsFragmentBuilder {
  private final Bundle mArguments = new Bundle();

  public static final void injectArguments(@NonNull MyStationsFragment mTarget) {
  }

  @NonNull
  public MyStationsFragment build() {
    MyStationsFragment _target = new MyStationsFragment();
    _target.setArguments(mArguments);
    return _target;
  }

  @NonNull
  public <F extends MyStationsFragment> F build(@NonNull F f) {
    // Each build call attaches the same Bundle object, so fragments built from one builder share
    // it.
    f.setArguments(mArguments);
    return f;
  }
}
