/*
 * Creates EventsFragment instances that carry the station in their argument bundle, and reads it
 * back out. The constructor stores the station under "stationViewData" and build attaches that
 * bundle. injectArguments, reached through FragmentArgs.inject in the fragment's onCreate,
 * restores the field. It throws IllegalStateException when the arguments or the key are missing.
 */
package ca.zenvazo.iheartradio.stationdetail;

import android.os.Bundle;
import android.support.annotation.NonNull;

import ca.zenvazo.iheartradio.controller.viewdata.StationViewData;

public final class EventsFragmentBuilder {
  private final Bundle mArguments = new Bundle();

  public EventsFragmentBuilder(@NonNull StationViewData stationViewData) {
    mArguments.putSerializable("stationViewData", stationViewData);
  }

  @NonNull
  public static EventsFragment newEventsFragment(@NonNull StationViewData stationViewData) {
    return new EventsFragmentBuilder(stationViewData).build();
  }

  public static final void injectArguments(@NonNull EventsFragment fragment) {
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
  public EventsFragment build() {
    EventsFragment fragment = new EventsFragment();
    fragment.setArguments(mArguments);
    return fragment;
  }

  @NonNull
  public <F extends EventsFragment> F build(@NonNull F fragment) {
    fragment.setArguments(mArguments);
    return fragment;
  }
}
