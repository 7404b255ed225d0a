package ca.zenvazo.iheartradio.service;

import ca.zenvazo.iheartradio.model.Station;

import com.dralanor.scratch.core.event.SCRATCHObservable;

import java.util.List;

/**
 * Same add, remove and query contract as the favorite methods of ApplicationDataService, plus an
 * explicit refresh.
 */
public interface FavoritesService {

    /**
     * Emits the favorite list each time it changes.
     */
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
     * Refresh favorites list.
     */
    void refreshFavorites();
}
