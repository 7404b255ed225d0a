/*
 * Shows station search results in a list. searchStations sends a query through the inherited
 * station controller, shows a progress bar while waiting, and on success replaces the adapter's
 * data and toggles the empty-results view and the results card. clearAdapter empties the list and
 * returns to the idle state that onCreateView also sets up. Tapping a result loads it in the
 * player, hides the keyboard, dismisses the search UI and broadcasts an intent to open the player.
 */
package ca.zenvazo.iheartradio.search;

import android.animation.LayoutTransition;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import ca.zenvazo.iheartradio.R;
import ca.zenvazo.iheartradio.controller.AnalyticsController;
import ca.zenvazo.iheartradio.controller.PlayerController;
import ca.zenvazo.iheartradio.controller.viewdata.StationViewData;
import ca.zenvazo.iheartradio.home.BaseStationsFragment;
import ca.zenvazo.iheartradio.player.StationsAdapter;
import ca.zenvazo.iheartradio.player.customview.PlayerView;
import ca.zenvazo.iheartradio.service.OperationResult;
import ca.zenvazo.iheartradio.utils.PlatformUtils;
import ca.zenvazo.iheartradio.views.EmptyStationsView;

import com.hannesdorfmann.fragmentargs.annotation.FragmentWithArgs;
import com.dralanor.itch.core.ItchInject;
import com.dralanor.itch.core.ItchInjectable;
import com.dralanor.scratch.core.SCRATCHCollectionUtils;
import com.dralanor.scratch.core.event.SCRATCHObservable;

import java.util.ArrayList;
import java.util.List;

@FragmentWithArgs
@ItchInjectable
public class SearchStationsFragment extends BaseStationsFragment {


    /**
     * Set by the generated injector and used only by the click handler.
     */
    @ItchInject
    PlayerController playerController;

    @BindView(R.id.empty_stations_view)
    protected EmptyStationsView emptyStationsView;

    /**
     * Bound as optional and may be null, so both places that use it first check that the device is
     * not a tablet.
     */
    @Nullable
    @BindView(R.id.cv_stations)
    CardView cvStations;

    @BindView(R.id.pb_search_loading)
    ProgressBar pbLoading;

    @BindView(R.id.layout_container)
    FrameLayout layoutContainer;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // ButterKnife.bind must run before setNoSearchUI, which reads the bound views; those
        // fields are null until then.
        View rootView = inflater.inflate(R.layout.fragment_search_stations, container, false);
        ButterKnife.bind(this, rootView);
        setNoSearchUI();
        // Enabling CHANGING makes the container animate size changes of its children, not only
        // adds and removes. getLayoutTransition is non-null only when the layout gives the
        // container a transition.
        layoutContainer.getLayoutTransition().enableTransitionType(LayoutTransition.CHANGING);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // With the item animator off, each updateData call redraws the results without per-item
        // animations.
        rvStations.setItemAnimator(null);
    }


    @Override
    protected int stationType() {
        return SEARCH_RESULT;
    }

    @Override
    protected SCRATCHObservable<List<StationViewData>> stationsObservable() {
        return null;
    }

    /**
     * Example: three results hide the empty view, show the card on phones and pass a copy of the
     * three stations to the adapter. Zero results show the empty view with the no-results text for
     * the query and hide the card. A failed result only hides the progress bar, and the previous
     * list stays.
     */
    void searchStations(final String query) {
        pbLoading.setVisibility(View.VISIBLE);
        subscribeOnce(stationController.search(query), new SCRATCHObservable.Callback<OperationResult<List<StationViewData>>>() {
            @Override
            public void onEvent(SCRATCHObservable.Token subscriptionToken, OperationResult<List<StationViewData>> eventData) {
                pbLoading.setVisibility(View.GONE);
                if (eventData.isSuccess()) {
                    emptyViewStations.setVisibility(!SCRATCHCollectionUtils.isNotEmpty(eventData.getSuccessValue()) ? View.VISIBLE : View.GONE);
                    emptyStationsView.setEmptyText(getString(R.string.search_no_results_for, query));

                    if (!PlatformUtils.isTablet(getContext())) {
                        cvStations.setVisibility(SCRATCHCollectionUtils.isNotEmpty(eventData.getSuccessValue()) ? View.VISIBLE : View.GONE);
                    }
                    // The adapter gets its own copy of the list rather than the list held by the
                    // operation result.
                    currentStationAdapter.updateData(new ArrayList<>(eventData.getSuccessValue()));
                }
            }
        });
    }

    /**
     * Can be called before any adapter exists: the null check skips the update, and the UI still
     * returns to the idle state.
     */
    void clearAdapter() {
        if (currentStationAdapter!=null) {
            currentStationAdapter.updateData(new ArrayList<>());
        }
        setNoSearchUI();
    }

    private void setNoSearchUI() {
        if (!PlatformUtils.isTablet(getContext())) {
            cvStations.setVisibility(View.GONE);
        }
        emptyViewStations.setVisibility(View.GONE);
        pbLoading.setVisibility(View.GONE);
    }

    @Override
    protected StationsAdapter.OnStationClickListener handleStationClick() {
        return new StationsAdapter.OnStationClickListener() {
            @Override
            public void onStationClick(final StationViewData station) {
                playerController.loadStation(station, AnalyticsController.ActionOrigin.STATIONS_LIST);

                // When nothing has focus, a new View stands in so that the keyboard-hide call
                // still has a view to take a window token from.
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                View view = getActivity().getCurrentFocus();
                if (view == null) {
                    view = new View(getActivity());
                }
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);

                // Only SearchStationsActivity gets its search UI dismissed; other hosts go
                // straight to the broadcast.
                if(getActivity() instanceof SearchStationsActivity) {
                    ((SearchStationsActivity) getActivity()).animateDismissSearchUI();
                }

                //We send a broadcast so the player gets opened.
                LocalBroadcastManager.getInstance(getContext()).sendBroadcast(PlayerView.getOpenPlayerIntent());


            }
        };
    }
}
