/*
 * Lists stations near the device: stationsObservable takes the newest last known fix among the
 * enabled location providers and asks the station controller for stations at its coordinates. On
 * resume, after the base class has already tried to load the list, it asks once for coarse
 * location; if that is granted, onRequestPermissionsResult loads the list again.
 */
package ca.zenvazo.iheartradio.home;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ca.zenvazo.iheartradio.R;
import ca.zenvazo.iheartradio.controller.viewdata.StationViewData;

import com.dralanor.itch.core.ItchInjectable;
import com.dralanor.scratch.core.event.SCRATCHObservable;
import com.hannesdorfmann.fragmentargs.annotation.FragmentWithArgs;

import java.util.List;

import butterknife.ButterKnife;

/**
 * The Local Radio tab: the stations near the device's last known location. Without the location
 * permission it asks for it; without a location the list stays empty.
 */
@FragmentWithArgs
@ItchInjectable
public class LocalStationsFragment extends BaseStationsFragment {
    private static final int REQUEST_LOCATION_PERMISSION = 3;
    /**
     * Stays true for the fragment's life, so a refusal does not bring the prompt back on every
     * resume.
     */
    private boolean locationPermissionRequested;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_local_stations, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // super.onResume has already called refreshStations, which finds no location without the
        // permission.
        if (!hasLocationPermission() && !locationPermissionRequested) {
            locationPermissionRequested = true;
            requestPermissions(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, REQUEST_LOCATION_PERMISSION);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A refusal or another request code leaves the list as it was.
        if (requestCode == REQUEST_LOCATION_PERMISSION && hasLocationPermission()) {
            refreshStations();
        }
    }

    private boolean hasLocationPermission() {
        return ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    protected int stationType() {
        return LOCAL_STATIONS;
    }

    @Override
    protected SCRATCHObservable<List<StationViewData>> stationsObservable() {
        Location location = lastKnownLocation();
        // A null location gives a null observable, which refreshStations skips.
        return location == null ? null : stationController.localStationsObservable(location.getLatitude(), location.getLongitude());
    }

    @SuppressWarnings("MissingPermission")
    private Location lastKnownLocation() {
        // Without the permission, no provider is queried and the list has no source.
        if (!hasLocationPermission()) {
            return null;
        }
        LocationManager locationManager = (LocationManager) getContext().getSystemService(Context.LOCATION_SERVICE);
        Location best = null;
        // getProviders(true) lists only enabled providers. The newest fix wins: one with time 5000
        // beats one with 3000, and on a tie the first one found stays.
        for (String provider : locationManager.getProviders(true)) {
            Location location = locationManager.getLastKnownLocation(provider);
            if (location != null && (best == null || location.getTime() > best.getTime())) {
                best = location;
            }
        }
        return best;
    }
}
