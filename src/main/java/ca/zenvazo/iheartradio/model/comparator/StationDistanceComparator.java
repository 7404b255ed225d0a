/*
 * Orders stations by their distance from a reference point fixed at construction, nearest first,
 * using LocationHelper.distance with the unit argument "K".
 */
package ca.zenvazo.iheartradio.model.comparator;

import ca.zenvazo.iheartradio.model.Station;
import ca.zenvazo.iheartradio.utils.LocationHelper;

import java.util.Comparator;

public class StationDistanceComparator implements Comparator<Station> {

    private double lat1;
    private double lng1;

    public StationDistanceComparator(double lat1, double lng1) {
        this.lat1 = lat1;
        this.lng1 = lng1;
    }

    @Override
    public int compare(Station station1, Station station2) {
        // Both distances are recomputed on every comparison and nothing is cached, so sorting a
        // long list calls distance many times per station.
        double dis1 = LocationHelper.distance(lat1, lng1, station1.latitude(), station1.longitude(), "K");
        double dis2 = LocationHelper.distance(lat1, lng1, station2.latitude(), station2.longitude(), "K");

        return Double.compare(dis1, dis2);
    }
}
