/*
 * Creates ContestFragment instances that carry the station in their argument bundle, and reads it
 * back out. The constructor stores the station under "stationViewData" and build attaches that
 * bundle. injectArguments, reached through FragmentArgs.inject in the fragment's onCreate,
 * restores the field. It throws IllegalStateException when the arguments or the key are missing.
 */
package ca.zenvazo.iheartradio.stationdetail;

import android.os.Bundle;
import android.support.annotation.NonNull;

import ca.zenvazo.iheartradio.controller.viewdata.StationViewData;

public final class ContestFragmentBuilder {
  private final Bundle mArguments = new Bundle();

  public ContestFragmentBuilder(@NonNull StationViewData stationViewData) {
    mArguments.putSerializable("stationViewData", stationViewData);
  }

  @NonNull
  public static ContestFragment newContestFragment(@NonNull StationViewData stationViewData) {
    return new ContestFragmentBuilder(stationViewData).build();
  }

  public static final void injectArguments(@NonNull ContestFragment fragment) {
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
  public ContestFragment build() {
    ContestFragment fragment = new ContestFragment();
    fragment.setArguments(mArguments);
    return fragment;
  }

  @NonNull
  public <F extends ContestFragment> F build(@NonNull F fragment) {
    fragment.setArguments(mArguments);
    return fragment;
  }
}
