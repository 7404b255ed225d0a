/*
 * Stores a StationViewData as a Serializable in an arguments bundle under the key
 * "stationViewData" and attaches that bundle to a new or given StationDetailFragment.
 * injectArguments reads the value back into the fragment's field, throwing IllegalStateException
 * when the fragment has no arguments or the key is missing.
 */
package ca.zenvazo.iheartradio.stationdetail;

import android.os.Bundle;
import android.support.annotation.NonNull;

import ca.zenvazo.iheartradio.controller.viewdata.StationViewData;

public final class StationDetailFragmentBuilder {
  /**
   * Each fragment built from the same builder receives this one bundle instance.
   */
  private final Bundle mArguments = new Bundle();

  public StationDetailFragmentBuilder(@NonNull StationViewData stationViewData) {
    mArguments.putSerializable("stationViewData", stationViewData);
  }

  @NonNull
  public static StationDetailFragment newStationDetailFragment(
      @NonNull StationViewData stationViewData) {
    return new StationDetailFragmentBuilder(stationViewData).build();
  }

  public static final void injectArguments(@NonNull StationDetailFragment fragment) {
     Bundle args = fragment.getArguments();
     if (args == null) {
        throw new IllegalStateException("No arguments set. Have you setup this Fragment with the corresponding FragmentArgs Builder? ");
     }

     if (!args.containsKey("stationViewData")) {
        throw new IllegalStateException("required argument stationViewData is not set");
     }
     fragment.stationViewData = (StationViewData)args.getSerializable("stationViewData");
  }

  @NonNull
  public StationDetailFragment build() {
    StationDetailFragment fragment = new StationDetailFragment();
    fragment.setArguments(mArguments);
    return fragment;
  }

  @NonNull
  public <F extends StationDetailFragment> F build(@NonNull F fragment) {
    fragment.setArguments(mArguments);
    return fragment;
  }
}
