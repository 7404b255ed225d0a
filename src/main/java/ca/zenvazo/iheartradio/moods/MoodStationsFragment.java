/*
 * Hands a fixed list of mood stations to the shared stations screen: setStations stores the list,
 * onCreateView inflates and binds the layout, and the two overrides give BaseStationsFragment the
 * station type and the stored list. The list must be set before stationsObservable is called,
 * because each call wraps only the list the field holds at that moment.
 */
package ca.zenvazo.iheartradio.moods;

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
import com.dralanor.scratch.core.event.SCRATCHObservableImpl;
import com.hannesdorfmann.fragmentargs.annotation.FragmentWithArgs;

import java.util.ArrayList;
import java.util.List;

import butterknife.ButterKnife;

/**
 * The stations of one mood, given by setStations before the fragment is shown.
 */
@FragmentWithArgs
@ItchInjectable
public class MoodStationsFragment extends BaseStationsFragment {
    /**
     * Starts empty, so stationsObservable never wraps null even when setStations is never called.
     */
    private List<StationViewData> stations = new ArrayList<>();

    public void setStations(List<StationViewData> stations) {
        // Null becomes a new empty list; any other list is kept by reference, so later changes the
        // caller makes to it show here.
        this.stations = stations == null ? new ArrayList<StationViewData>() : stations;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_stations, container, false);
        // Binds this fragment's annotated view fields to the inflated layout before the view is
        // returned.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected int stationType() {
        return MOOD_STATIONS;
    }

    @Override
    protected SCRATCHObservable<List<StationViewData>> stationsObservable() {
        // A setStations call made after this returns does not reach the observable already handed
        // out, which still holds the old list.
        return new SCRATCHObservableImpl<>(true, stations);
    }
}
