/*
 * Shows the user's listening history as an animated vertical list and starts playback of a station
 * when a row is clicked. onViewCreated sets up the list, the screen title and a page-view
 * analytics event. Each onResume subscribes to the controller's history. The first emission builds
 * the adapter and later ones only replace its data. Every emission also toggles the empty view.
 * onPause disposes the adapter and nulls it, so the next resume builds a fresh one on its first
 * emission.
 */
package ca.zenvazo.iheartradio.listeninghistory;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;

import butterknife.BindView;
import butterknife.ButterKnife;

import ca.zenvazo.iheartradio.BaseFragment;
import ca.zenvazo.iheartradio.R;
import ca.zenvazo.iheartradio.controller.AnalyticsController;
import ca.zenvazo.iheartradio.controller.ListeningHistoryController;
import ca.zenvazo.iheartradio.controller.PlayerController;
import ca.zenvazo.iheartradio.controller.viewdata.ListeningHistoryViewData;
import ca.zenvazo.iheartradio.controller.viewdata.StationViewData;

import com.dralanor.itch.core.ItchInject;
import com.dralanor.itch.core.ItchInjectable;
import com.dralanor.scratch.core.SCRATCHCollectionUtils;
import com.dralanor.scratch.core.event.SCRATCHObservable;

import java.util.List;

import jp.wasabeef.recyclerview.animators.SlideInDownAnimator;

@ItchInjectable
public class ListeningHistoryFragment extends BaseFragment {

    /**
     * Duration in milliseconds shared by the add, remove, move and change animations.
     */
    private static final int ITEM_ANIMATOR_DURATION = 300;

    @BindView(R.id.rv_listening_history) RecyclerView rvListeningHistory;
    @BindView(R.id.empty_view_stations) View emptyViewStation;

    @ItchInject ListeningHistoryController listeningHistoryController;
    @ItchInject PlayerController playerController;
    @ItchInject AnalyticsController analyticsController;

    private ListeningHistoryStationAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_listening_history, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Lays the rows out in a single vertical column.
        rvListeningHistory.setLayoutManager(new LinearLayoutManager(getContext()));
        SlideInDownAnimator itemAnimator = new SlideInDownAnimator(new AccelerateDecelerateInterpolator());
        itemAnimator.setAddDuration(ITEM_ANIMATOR_DURATION);
        itemAnimator.setRemoveDuration(ITEM_ANIMATOR_DURATION);
        itemAnimator.setMoveDuration(ITEM_ANIMATOR_DURATION);
        itemAnimator.setChangeDuration(ITEM_ANIMATOR_DURATION);
        rvListeningHistory.setItemAnimator(itemAnimator);
        getActivity().setTitle(getString(R.string.listening_history));
        // Records a page view with no extra data.
        analyticsController.trackPage(AnalyticsController.Page.LISTENING_HISTORY, null);
    }


    @Override
    public void onResume() {
        super.onResume();
        subscribe(listeningHistoryController.getListeningHistory(), new SCRATCHObservable.Callback<List<ListeningHistoryViewData>>() {
            @Override
            public void onEvent(@NonNull SCRATCHObservable.Token token, @Nullable List<ListeningHistoryViewData> eventData) {
                // The adapter is null on the first emission after each resume, because onPause
                // disposes it.
                if (adapter == null) {
                    adapter = new ListeningHistoryStationAdapter(eventData, new ListeningHistoryStationAdapter.OnStationClickListener() {
                        @Override
                        public void onStationClick(StationViewData station) {
                            // Each click starts the station, reported with the stations-list
                            // origin.
                            playerController.loadStation(station, AnalyticsController.ActionOrigin.STATIONS_LIST);
                        }
                    });
                    rvListeningHistory.setAdapter(adapter);
                } else {
                    adapter.updateData(eventData);
                }
                // Shown for a null or empty history, hidden otherwise.
                emptyViewStation.setVisibility(SCRATCHCollectionUtils.isNotEmpty(eventData) ?
                        View.GONE : View.VISIBLE);
            }
        });

    }

    /**
     * Safe to call twice: the second call finds the adapter already null and does nothing.
     */
    private void disposeAdapterIfNeeded() {
        if (adapter != null) {
            adapter.dispose();
            adapter = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // After this, the next resume emission creates a new adapter instead of updating a
        // disposed one.
        disposeAdapterIfNeeded();
    }
}
