/*
 * Live tab list: binds the shared fragment_stations layout and reports LIVE_STATIONS, which
 * usesCards turns into a single-column list. It reads every station from the controller's
 * all-stations observable, which the base class subscribes to on each resume.
 */
package ca.zenvazo.iheartradio.live;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ca.zenvazo.iheartradio.R;
import ca.zenvazo.iheartradio.controller.viewdata.StationViewData;
import ca.zenvazo.iheartradio.home.BaseStationsFragment;

import com.dralanor.itch.core.ItchInjectable;
import com.dralanor.scratch.core.event.SCRATCHObservable;
import com.hannesdorfmann.fragmentargs.annotation.FragmentWithArgs;

import java.util.List;

import butterknife.ButterKnife;

/**
 * Every live station, as a list.
 */
@FragmentWithArgs
@ItchInjectable
public class LiveStationsFragment extends BaseStationsFragment {
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_stations, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected int stationType() {
        return LIVE_STATIONS;
    }

    @Override
    protected SCRATCHObservable<List<StationViewData>> stationsObservable() {
        // The same observable that StationsByCityFragment subscribes to.
        return stationController.allStationsObservable();
    }
}
