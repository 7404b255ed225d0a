package ca.zenvazo.iheartradio.utils;

import ca.zenvazo.iheartradio.model.Station;
import ca.zenvazo.iheartradio.model.comparator.StationDistanceComparator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class LocationHelper {
    /**
     * How far, in kilometres, a station may be and still count as local.
     */
    public static final double LOCAL_RADIUS_KM = 100;

    private LocationHelper() {
    }

    /**
     * Great-circle distance between two points, in kilometres ("K"), nautical miles ("N") or
     * statute miles (any other unit).
     */
    public static double distance(double lat1, double lon1, double lat2, double lon2, String unit) {
        double theta = Math.toRadians(lon1 - lon2);
        double phi1 = Math.toRadians(lat1);
        double phi2 = Math.toRadians(lat2);
        double cos = Math.sin(phi1) * Math.sin(phi2) + Math.cos(phi1) * Math.cos(phi2) * Math.cos(theta);
        double miles = Math.toDegrees(Math.acos(Math.max(-1, Math.min(1, cos)))) * 60 * 1.1515;
        if ("K".equals(unit)) {
            return miles * 1.609344;
        }
        return "N".equals(unit) ? miles * 0.8684 : miles;
    }

    /**
     * The stations within LOCAL_RADIUS_KM of the location, nearest first.
     */
    public static List<Station> localStationsFromAllStations(List<Station> stations, double latitude, double longitude) {
        List<Station> local = new ArrayList<>();
        for (Station station : stations) {
            if (distance(latitude, longitude, station.latitude(), station.longitude(), "K") <= LOCAL_RADIUS_KM) {
                local.add(station);
            }
        }
        Collections.sort(local, new StationDistanceComparator(latitude, longitude));
        return local;
    }
}
