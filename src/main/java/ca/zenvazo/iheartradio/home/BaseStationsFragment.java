/*
 * Base for the station list screens. onViewCreated builds a StationsAdapter and a grid or linear
 * layout from the subclass's stationType(); onResume subscribes to the subclass's
 * stationsObservable() and feeds each emitted list to the adapter; onPause disposes the adapter.
 * The view fields must already be bound when onViewCreated runs, which the shown subclasses do
 * with ButterKnife.bind in onCreateView.
 */
package ca.zenvazo.iheartradio.home;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import ca.zenvazo.iheartradio.BaseFragment;
import ca.zenvazo.iheartradio.BaseStationsAdapter;
import ca.zenvazo.iheartradio.R;
import ca.zenvazo.iheartradio.controller.AnalyticsController;
import ca.zenvazo.iheartradio.controller.PlayerController;
import ca.zenvazo.iheartradio.controller.StationController;
import ca.zenvazo.iheartradio.controller.viewdata.StationViewData;
import ca.zenvazo.iheartradio.player.StationsAdapter;
import ca.zenvazo.iheartradio.player.customview.PlayerView;
import ca.zenvazo.iheartradio.utils.PlatformUtils;

import com.bumptech.glide.Glide;
import com.dralanor.itch.core.ItchInject;
import com.dralanor.itch.core.ItchInjectable;
import com.dralanor.scratch.core.SCRATCHCollectionUtils;
import com.dralanor.scratch.core.event.SCRATCHObservable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import butterknife.BindView;

/**
 * A list of stations: subclasses give its kind and where its stations come from. A tap on a station
 * loads it and opens the player.
 */
@ItchInjectable
public abstract class BaseStationsFragment extends BaseFragment {
    /**
     * Passed to StationsAdapter and read by usesCards to choose cards or a plain list.
     */
    public static final int RECOMMENDED_STATIONS = 0;
    public static final int MY_FAVOURITE_STATIONS = 1;
    public static final int MY_RECENTLY_PLAYED_STATIONS = 2;
    public static final int LOCAL_STATIONS = 3;
    public static final int ALL_STATIONS = 4;
    public static final int LIVE_STATIONS = 5;
    public static final int CITY_STATIONS = 6;
    public static final int MOOD_STATIONS = 7;
    public static final int SEARCH_RESULT = 8;

    @BindView(R.id.rv_stations)
    protected RecyclerView rvStations;

    /**
     * Shown when the list is empty; optional, so null in layouts without one.
     */
    @Nullable
    @BindView(R.id.empty_view_stations)
    protected View emptyViewStations;

    @ItchInject
    protected StationController stationController;

    @ItchInject
    PlayerController stationPlayerController;

    /**
     * Created in onViewCreated, so it stays null until the view exists.
     */
    protected StationsAdapter currentStationAdapter;

    protected abstract int stationType();

    /**
     * The stations to list, or null when the subclass fills the list itself.
     */
    protected abstract SCRATCHObservable<List<StationViewData>> stationsObservable();

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        boolean cards = usesCards();
        // Card lists take their column count from resources; every other type has one column, so
        // the span lookup below then returns 1.
        final int columns = cards ? getResources().getInteger(R.integer.card_columns) : 1;
        currentStationAdapter = new StationsAdapter(columns, handleStationClick(), stationType(), Glide.with(this));
        rvStations.setNestedScrollingEnabled(false);
        GridLayoutManager grid = new GridLayoutManager(getActivity(), columns);
        grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            // With 2 columns, a FULL_WIDTH_ITEM gets span 2 and fills its row, while a station
            // takes one cell.
            @Override
            public int getSpanSize(int position) {
                // Full-width rows (the banner ad) span the whole row.
                return currentStationAdapter.getItemViewType(position) == BaseStationsAdapter.FULL_WIDTH_ITEM ? columns : 1;
            }
        });
        // The grid is built in both cases but only installed for card lists.
        rvStations.setLayoutManager(cards ? grid : new LinearLayoutManager(getActivity()));
        rvStations.setAdapter(currentStationAdapter);
    }

    /**
     * Cards for recommended, favourite and all stations, and for search results on tablets only;
     * local, live, city, mood and recently played are plain lists.
     */
    private boolean usesCards() {
        int type = stationType();
        return type == RECOMMENDED_STATIONS || type == MY_FAVOURITE_STATIONS || type == ALL_STATIONS
                || (type == SEARCH_RESULT && PlatformUtils.isTablet(getContext()));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the list is subscribed again after each pause.
        refreshStations();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Guards a pause of a fragment whose view, and so its adapter, was never created.
        if (currentStationAdapter != null) {
            currentStationAdapter.dispose();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A hint that arrives before resume is not reported; only a resumed fragment gets
        // onBecameVisible.
        if (isVisibleToUser && isResumed()) {
            onBecameVisible();
        }
    }

    /**
     * Called when the list's page of a pager is shown.
     */
    protected void onBecameVisible() {
    }

    /**
     * Lists the observable's stations again, from its latest value on.
     */
    protected void refreshStations() {
        SCRATCHObservable<List<StationViewData>> observable = stationsObservable();
        // Null means no source for now, as in LocalStationsFragment without a location; the list
        // and the empty view are then left as they were.
        if (observable != null) {
            subscribe(observable, handleStations());
        }
    }

    protected SCRATCHObservable.Callback<List<StationViewData>> handleStations() {
        return new SCRATCHObservable.Callback<List<StationViewData>>() {
            @Override
            public void onEvent(SCRATCHObservable.Token subscriptionToken, List<StationViewData> stations) {
                if (emptyViewStations != null) {
                    // Shown for a null or empty list and hidden otherwise.
                    emptyViewStations.setVisibility(SCRATCHCollectionUtils.isNotEmpty(stations) ? View.GONE : View.VISIBLE);
                }
                // A null list becomes an empty one, so the adapter is cleared; the stations are
                // copied into a new list of Object.
                currentStationAdapter.updateData(new ArrayList<Object>(stations != null ? stations : Collections.<StationViewData>emptyList()));
            }
        };
    }

    protected StationsAdapter.OnStationClickListener handleStationClick() {
        return new StationsAdapter.OnStationClickListener() {
            @Override
            public void onStationClick(StationViewData station) {
                // The station is loaded first, tagged as started from a stations list, then a
                // local broadcast asks the player view to open.
                stationPlayerController.loadStation(station, AnalyticsController.ActionOrigin.STATIONS_LIST);
                LocalBroadcastManager.getInstance(getContext()).sendBroadcast(PlayerView.getOpenPlayerIntent());
            }
        };
    }
}
