/*
 * Shows a grid of stations split into a featured section and a full section, each under its own
 * header. On resume it subscribes to both station streams of StationController. Each callback
 * stores its list and calls updateUI, which does nothing until both lists are present. updateUI
 * then flattens the lists into header and station wrappers, builds a new adapter and grid layout,
 * and hands over the list. Tapping a station loads it through PlayerController and broadcasts the
 * intent that opens the player, and onPause disposes the current adapter.
 */
package ca.zenvazo.iheartradio.live;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import ca.zenvazo.iheartradio.BaseFragment;
import ca.zenvazo.iheartradio.R;
import ca.zenvazo.iheartradio.controller.AnalyticsController;
import ca.zenvazo.iheartradio.controller.PlayerController;
import ca.zenvazo.iheartradio.controller.StationController;
import ca.zenvazo.iheartradio.controller.viewdata.StationViewData;
import ca.zenvazo.iheartradio.home.BaseStationsFragment;
import ca.zenvazo.iheartradio.player.StationsAdapter;
import ca.zenvazo.iheartradio.player.customview.PlayerView;
import ca.zenvazo.iheartradio.views.ViewDataWrapper;

import com.bumptech.glide.Glide;
import com.hannesdorfmann.fragmentargs.annotation.FragmentWithArgs;
import com.dralanor.itch.core.ItchInject;
import com.dralanor.itch.core.ItchInjectable;
import com.dralanor.scratch.core.event.SCRATCHObservable;

import java.util.ArrayList;
import java.util.List;

@ItchInjectable
@FragmentWithArgs
public class FeaturedAndAllStationsFragment extends BaseFragment {

    @BindView(R.id.rv_stations)
    RecyclerView rvAllStations;

    @ItchInject
    StationController stationController;

    @ItchInject
    PlayerController playerController;

    /**
     * Both lists stay null until their first event arrives, so null here means "not yet received"
     * rather than "empty".
     */
    private List<StationViewData> featuredStations;
    private List<StationViewData> allStations;

    /**
     * This is replaced on each updateUI call, so onPause disposes only the latest adapter.
     */
    private FeaturedAndAllStationsAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_all_featured_stations, container, false);
        // Fills rvAllStations, which updateUI later uses.
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        subscribeOnce(stationController.featuredStationsObservable(), new SCRATCHObservable.Callback<List<StationViewData>>() {
            @Override
            public void onEvent(SCRATCHObservable.Token subscriptionToken, List<StationViewData> eventData) {
                featuredStations = eventData;
                // A null event becomes an empty list, so this section still renders its header and
                // the both-present check in updateUI can pass.
                if (featuredStations == null) {
                    featuredStations = new ArrayList<>();
                }
                updateUI();
            }
        });
        subscribeOnce(stationController.allStationsObservable(), new SCRATCHObservable.Callback<List<StationViewData>>() {
            @Override
            public void onEvent(SCRATCHObservable.Token subscriptionToken, List<StationViewData> eventData) {
                allStations = eventData;
                // The same rule applies here: null counts as received but empty.
                if (allStations == null) {
                    allStations = new ArrayList<>();
                }
                updateUI();
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        if (adapter != null) {
            adapter.dispose();
        }
    }

    private void updateUI() {
        if (allStations != null && featuredStations != null) {
            // With 2 featured and 3 other stations the list holds 7 items: a header at 0, featured
            // stations at 1–2, a header at 3 and the rest at 4–6.
            List<ViewDataWrapper> list = new ArrayList<>();
            list.add(new ViewDataWrapper(getString(R.string.featured_stations)));
            for (StationViewData station : featuredStations) list.add(new ViewDataWrapper(station));
            list.add(new ViewDataWrapper(getString(R.string.live_stations_title)));
            for (StationViewData station : allStations) list.add(new ViewDataWrapper(station));

            // A new adapter and layout manager are built on every call, so each event from either
            // stream rebuilds the whole grid.
            adapter = new FeaturedAndAllStationsAdapter(getResources().getInteger(R.integer.card_columns), handleStationClick(), BaseStationsFragment.ALL_STATIONS, Glide.with(this));
            GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), getResources().getInteger(R.integer.card_columns));
            // If card_columns is 3, a header takes all 3 spans and each station takes 1, so
            // stations sit three per row under a full-width header.
            layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // Headers (view type 1) span the full row
                    return adapter.getItemViewType(position) == 1 ? getActivity().getResources().getInteger(R.integer.card_columns) : 1;
                }

            });
            rvAllStations.setLayoutManager(layoutManager);
            rvAllStations.setAdapter(adapter);
            // The data goes in after the adapter is attached, and updateDataWrappers refreshes the
            // view.
            adapter.updateDataWrappers(list);
        }
    }

    protected StationsAdapter.OnStationClickListener handleStationClick() {
        return new StationsAdapter.OnStationClickListener() {
            @Override
            public void onStationClick(StationViewData station) {
                // Loads the tapped station tagged as coming from the station list, then asks the
                // player view to open by local broadcast.
                playerController.loadStation(station, AnalyticsController.ActionOrigin.STATIONS_LIST);
                LocalBroadcastManager.getInstance(getContext()).sendBroadcast(PlayerView.getOpenPlayerIntent());
            }
        };
    }
}
