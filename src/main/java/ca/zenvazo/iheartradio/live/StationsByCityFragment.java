/*
 * Province list of live stations: onCreateView sets up a plain vertical RecyclerView, and each
 * resume subscribes to the controller's all-stations observable. Each event installs a new
 * ProvinceAdapter built from the controller's liveStationsByProvince(), so the emitted list only
 * serves as the trigger.
 */
package ca.zenvazo.iheartradio.live;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ca.zenvazo.iheartradio.BaseFragment;
import ca.zenvazo.iheartradio.R;
import ca.zenvazo.iheartradio.controller.StationController;
import ca.zenvazo.iheartradio.controller.viewdata.StationViewData;

import com.dralanor.itch.core.ItchInject;
import com.dralanor.itch.core.ItchInjectable;
import com.dralanor.scratch.core.event.SCRATCHObservable;
import com.hannesdorfmann.fragmentargs.annotation.FragmentWithArgs;

import java.util.List;

/**
 * Live stations grouped by province, then by city; a province opens to its cities' stations.
 */
@FragmentWithArgs
@ItchInjectable
public class StationsByCityFragment extends BaseFragment {
    @ItchInject
    StationController stationController;

    private RecyclerView rvProvinces;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_recycler_view, container, false);
        // Found by id rather than with Butter Knife; this layout's list has a generic id.
        rvProvinces = (RecyclerView) view.findViewById(R.id.rv_generic_recyclerview);
        rvProvinces.setLayoutManager(new LinearLayoutManager(getActivity()));
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The provinces are rebuilt from the stations each time the list of all stations changes.
        subscribe(stationController.allStationsObservable(), new SCRATCHObservable.Callback<List<StationViewData>>() {
            @Override
            public void onEvent(SCRATCHObservable.Token subscriptionToken, List<StationViewData> eventData) {
                // eventData goes unused: the adapter reads the controller's own grouping, and
                // setting a new adapter redraws the list from its start.
                rvProvinces.setAdapter(new ProvinceAdapter(stationController.liveStationsByProvince()));
            }
        });
    }
}
