/*
 * Creates InfoFragment instances that carry the station in their argument bundle, and reads it
 * back out. The constructor stores the station under "stationViewData" and build attaches that
 * bundle. injectArguments restores the field and throws IllegalStateException when the arguments
 * or the key are missing.
 */
package ca.zenvazo.iheartradio.stationdetail;

import android.os.Bundle;
import android.support.annotation.NonNull;

import ca.zenvazo.iheartradio.controller.viewdata.StationViewData;

public final class InfoFragmentBuilder {
  private final Bundle mArguments = new Bundle();

  public InfoFragmentBuilder(@NonNull StationViewData stationViewData) {
    mArguments.putSerializable("stationViewData", stationViewData);
  }

  @NonNull
  public static InfoFragment newInfoFragment(@NonNull StationViewData stationViewData) {
    return new InfoFragmentBuilder(stationViewData).build();
  }

  public static final void injectArguments(@NonNull InfoFragment fragment) {
    Bundle args = fragment.getArguments();
    if (args == null) {
      throw new IllegalStateException("No arguments set. Have you setup this Fragment with the corresponding FragmentArgs Builder? ");
    }
    if (!args.containsKey("stationViewData")) {
      throw new IllegalStateException("required argument stationViewData is not set");
    }
    fragment.stationViewData = (StationViewData) args.getSerializable("stationViewData");
  }

  @NonNull
  public InfoFragment build() {
    InfoFragment fragment = new InfoFragment();
    fragment.setArguments(mArguments);
    return fragment;
  }

  @NonNull
  public <F extends InfoFragment> F build(@NonNull F fragment) {
    fragment.setArguments(mArguments);
    return fragment;
  }
}
