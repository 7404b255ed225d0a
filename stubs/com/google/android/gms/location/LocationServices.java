/*
 * Stand-in for Play services location (the served one needs the Play services app): the fused
 * provider answers from the platform LocationManager, its newest last known location and its
 * updates.
 */
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;

import java.util.HashMap;
import java.util.Map;

public final class LocationServices {
    public static final Api API = new Api("LocationServices.API");
    public static final FusedLocationProviderApi FusedLocationApi = new FusedLocationProviderApi();

    private LocationServices() {
    }

    public static final class FusedLocationProviderApi {
        private final Map<LocationListener, android.location.LocationListener> platformListeners = new HashMap<>();

        public Location getLastLocation(GoogleApiClient client) {
            Location newest = null;
            LocationManager manager = locationManager(client);
            for (String provider : manager.getProviders(true)) {
                Location location = manager.getLastKnownLocation(provider);
                if (location != null && (newest == null || location.getTime() > newest.getTime())) {
                    newest = location;
                }
            }
            return newest;
        }

        public void requestLocationUpdates(GoogleApiClient client, LocationRequest request, final LocationListener listener) {
            // Only high accuracy picks GPS; every other priority, low power included, uses the
            // network provider alone, where the fused provider can combine sources.
            String provider = request.getPriority() == LocationRequest.PRIORITY_HIGH_ACCURACY
                    ? LocationManager.GPS_PROVIDER : LocationManager.NETWORK_PROVIDER;
            android.location.LocationListener platformListener = new android.location.LocationListener() {
                @Override
                public void onLocationChanged(Location location) {
                    listener.onLocationChanged(location);
                }

                @Override
                public void onStatusChanged(String provider, int status, Bundle extras) {
                }

                @Override
                public void onProviderEnabled(String provider) {
                }

                @Override
                public void onProviderDisabled(String provider) {
                }
            };
            platformListeners.put(listener, platformListener);
            // The minimum time between updates is the fastest interval; the request's own interval
            // is unused and no minimum distance is set.
            locationManager(client).requestLocationUpdates(provider, request.getFastestInterval(), 0, platformListener, Looper.getMainLooper());
        }

        public void removeLocationUpdates(GoogleApiClient client, LocationListener listener) {
            android.location.LocationListener platformListener = platformListeners.remove(listener);
            if (platformListener != null) {
                locationManager(client).removeUpdates(platformListener);
            }
        }

        private static LocationManager locationManager(GoogleApiClient client) {
            return (LocationManager) client.getContext().getSystemService(Context.LOCATION_SERVICE);
        }
    }
}
