package ca.zenvazo.iheartradio.stationdetail;

import android.os.Bundle;
import android.support.annotation.NonNull;

import ca.zenvazo.iheartradio.controller.viewdata.StationViewData;

/**
 * Builder for {@link ca.zenvazo.iheartradio.stationdetail.NewsFragment}
 */
public final class NewsFragmentBuilder {
  /**
   * One Bundle is shared by every fragment this builder creates, so all of them get the same
   * argument instance.
   */
  private final Bundle mArguments = new Bundle();

  public NewsFragmentBuilder(@NonNull StationViewData stationViewData) {
    // This key must match the one injectArguments reads back.
    mArguments.putSerializable("stationViewData", stationViewData);
  }

  /**
   * Creates a new {@link ca.zenvazo.iheartradio.stationdetail.NewsFragment} with the given argument.
   *
   * @param stationViewData The mandatory argument stationViewData.
   * @return The new fragment
   */
  @NonNull
  public static NewsFragment newNewsFragment(@NonNull StationViewData stationViewData) {
    return new NewsFragmentBuilder(stationViewData).build();
  }

  /**
   * Injects the arguments which have been set in the {@link ca.zenvazo.iheartradio.stationdetail.NewsFragmentBuilder} into the
   * fields of the {@link ca.zenvazo.iheartradio.stationdetail.NewsFragment}.
   *
   * @param fragment The Fragment where the arguments are injected into. On the Fragment arguments
   * must be set before using the FragmentArgBuilder.
   */
  public static final void injectArguments(@NonNull NewsFragment fragment) {
    // Both a missing bundle and a missing key throw, so the field is never silently left unset.
    Bundle args = fragment.getArguments();
    if (args == null) {
      throw new IllegalStateException("No arguments set. Have you setup this Fragment with the corresponding FragmentArgs Builder? ");
    }
    if (!args.containsKey("stationViewData")) {
      throw new IllegalStateException("required argument stationViewData is not set");
    }
    fragment.stationViewData = (StationViewData) args.getSerializable("stationViewData");
  }

  /**
   * Builds instances of {@link ca.zenvazo.iheartradio.stationdetail.NewsFragment}
   * injecting previously provided arguments set when using {@link ca.zenvazo.iheartradio.stationdetail.NewsFragmentBuilder},
   * into the fields of this {@link ca.zenvazo.iheartradio.stationdetail.NewsFragment}.
   *
   * <em>Note:</em> The instances method do not reuse previously created instances but create new ones.
   *
   * @return Returns new created instances of {@link ca.zenvazo.iheartradio.stationdetail.NewsFragment} with previously provided arguments injected into the defined fields.
   */
  @NonNull
  public NewsFragment build() {
    NewsFragment fragment = new NewsFragment();
    fragment.setArguments(mArguments);
    return fragment;
  }

  /**
   * Gives a NewsFragment subclass instance the same arguments as build().
   */
  @NonNull
  public <F extends NewsFragment> F build(@NonNull F fragment) {
    fragment.setArguments(mArguments);
    return fragment;
  }
}
