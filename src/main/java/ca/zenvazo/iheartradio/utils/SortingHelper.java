package ca.zenvazo.iheartradio.utils;

import ca.zenvazo.iheartradio.model.PlayedHistoryItem;
import ca.zenvazo.iheartradio.model.Station;
import ca.zenvazo.iheartradio.service.ApplicationDataService;

import com.dralanor.scratch.core.SCRATCHCollectionUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class SortingHelper {

    /**
     * Given a list a stations and the application data, will return a new list where every favorite station is
     * at the top of the list (sorted alphabetically) followed by the not favorite stations (also sorted alphabetically).
     * Ex: Where all [] are favorites:  [A], [B], D, F, G, [H], [I], S, T
     *
     * @param stations                  The stations to filter and sort
     * @param applicationDataService    The application service that keeps track of favorite stations
     * @return  A new list as described earlier
     */
    public static List<Station> sortFavoritesFirstThenOrderAlphabetically(List<Station> stations, final ApplicationDataService applicationDataService) {
        // Sorts a copy, so the caller's list is left unchanged. A null list throws here.
        final List<Station> stationsSorted = new ArrayList<>(stations);
        Collections.sort(stationsSorted, new Comparator<Station>() {
            @Override
            public int compare(Station s1, Station s2) {
                int c;
                // Favorites always come before non-favorites, whatever their names.
                if (applicationDataService.isFavorite(s1) != applicationDataService.isFavorite(s2)) {
                    c = applicationDataService.isFavorite(s1) ? -1 : 1;
                } else {
                    // A null station or name sorts as an empty string, ahead of named stations in
                    // the same group. Collections.sort is stable, so equal names keep their input
                    // order.
                    String s1Name = ((s1 != null) && (s1.name() != null)) ? s1.name() : "";
                    String s2Name = ((s2 != null) && (s2.name() != null)) ? s2.name() : "";
                    c = s1Name.compareToIgnoreCase(s2Name);
                }
                return c;
            }
        });
        return stationsSorted;
    }

    /**
     * Sort the provided played history and return a new list sorted from the more recent track/station to
     * the less recent
     *
     * @param playedHistoryItems the list of played history items
     * @return A new sorted list
     */
    public static List<PlayedHistoryItem> sortMoreRecentFirst(List<PlayedHistoryItem> playedHistoryItems) {
        // Sorts a copy of the input list, which must not be null.
        final List<PlayedHistoryItem> sortedPlayedHistory = new ArrayList<>(playedHistoryItems);
        Collections.sort(sortedPlayedHistory, new Comparator<PlayedHistoryItem>() {
            public int compare(PlayedHistoryItem o1, PlayedHistoryItem o2) {
                // Swapping o1 and o2 reverses the natural order, so the latest playedTime comes
                // first. Every item must have a non-null playedTime.
                return o2.playedTime().compareTo(o1.playedTime());
            }
        });
        return sortedPlayedHistory;
    }

    /**
     * Given a list of stations, will return only the stations that can go play live (a.k.a. a list of live
     * radio station)
     *
     * @param stations The list of station to filter
     * @return The filtered stations
     */
    public static List<Station> filterForLiveStations(List<Station> stations) {
        // Filter for the live radio stations
        final List<Station> liveStations = new ArrayList<>();
        // A null or empty list gives an empty list. Kept stations stay in input order.
        if (SCRATCHCollectionUtils.isNotEmpty(stations)) {
            for (Station station : stations) {
                switch (station.type()) {
                    // Only LIVE_RADIO stations are kept; every other type is dropped.
                    case LIVE_RADIO:
                        liveStations.add(station);
                        break;
                }
            }
        }
        return liveStations;
    }
}
