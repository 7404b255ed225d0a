package ca.zenvazo.iheartradio.service;

import ca.zenvazo.iheartradio.controller.PhoneTabletPair;
import ca.zenvazo.iheartradio.model.Category;
import ca.zenvazo.iheartradio.model.Mood;
import ca.zenvazo.iheartradio.model.Station;

import com.dralanor.scratch.core.event.SCRATCHObservable;

import java.util.List;
import java.util.Set;

/**
 * Main source of station, mood, category and favorite data. It is offered both as observables and
 * as direct lookups.
 */
public interface ApplicationDataService {
    /**
     * Selects which ad unit adUnitForStation returns for a station.
     */
    public enum AdType {
        VIDEO_URL,
        PLAYER_BANNER,
        LOCAL_NEWS,
        LOCAL_CONTESTS,
        LOCAL_EVENTS;
    }

    /**
     * Snapshot of readiness; isApplicationReadyObservable reports the changes.
     */
    boolean isApplicationReady();

    SCRATCHObservable<Boolean> isApplicationReadyObservable();

    SCRATCHObservable<List<Station>> stationsObservable();

    /**
     * Station list, filtered to show all stations but the preferred categories have a higher chance to show up.
     */
    SCRATCHObservable<List<Station>> forYouStationsObservable();

    SCRATCHObservable<List<Station>> featureStationsObservable();

    /**
     * Emits the station list again each time the favorites change.
     */
    SCRATCHObservable<List<Station>> stationsUpdatedWhenFavoritesChangedObservable();

    SCRATCHObservable<List<Mood>> moodsObservable();

    SCRATCHObservable<List<Category>> categoriesObservable();

    /**
     * Replaces the favorites with the given list of station ids.
     */
    void updateFavorites(Set<String> favoriteIds);

    SCRATCHObservable<List<Station>> favoriteStationsObservable();

    /**
     * Adds a station to the favorites.
     * @param station The station to add to the favorites.
     * @return return true if the operation is successful
     */
    boolean addFavorite(Station station);

    /**
     * Removes a station from the favorites.
     * @param station The station to remove from the favorites.
     * @return return true if the operation is successful
     */
    boolean removeFavorite(Station station);

    /**
     * Determine if a station is a favorite
     * @param station The station to test
     * @return true if this station is in the user's list of favorites, false otherwise
     */
    boolean isFavorite(Station station);

    /**
     * Return the most recently added station to the user's collection of favorite stations.  This is typically used
     * for triggering a toast only when a station is added.
     * @return an observable sequence representing the most recently added station
     */
    SCRATCHObservable<Station> lastAddedFavoriteStationObservable();

    /**
     * Clear all the data related to this service.
     */
    void clearData();

    /**
     * Find all the stations for a category
     * @param category Category for which we want all the station
     * @return A list of all stations for the wanted category
     */
    List<Station> stationsForCategory(Category category);

    /**
     * Find all the stations for a mood
     * @param mood Mood for which we want all the station
     * @return A list of all stations for the wanted mood
     */
    List<Station> stationsForMood(Mood mood);

    /**
     * Find a list of stations to be used for scan.
     * @return A list of stations for scan mode
     */
    List<Station> stationsForScan();

    /**
     * Preferred categories raise the chance that their stations show up in
     * forYouStationsObservable.
     */
    List<Category> preferredCategories();
    void setPreferredCategories(List<Category> preferredCategories);

    /**
     * Looks up a single station by its id.
     */
    Station stationOfId(String id);

    List<Station> getStations();

    /**
     * Returns the ad unit for the given station and ad type as a PhoneTabletPair.
     */
    PhoneTabletPair adUnitForStation(Station station, AdType adType);

    boolean isStationFrench(Station station);

    void refreshData();

    /**
     * Stops the periodic refresh started by refreshData.
     */
    void stopRefreshingData(boolean wasLoggedIn);
}
