/*
 * Declares the HTTP calls for stations, featured categories and moods, show schedules, featured
 * stations, local news, events and contests by zip code, search, and a user's favorites. Unlike
 * the other two service interfaces, each call returns a plain SCRATCHOperation rather than a
 * SCRATCHHttpOperation.
 */
package ca.zenvazo.iheartradio.service.http;

import ca.zenvazo.iheartradio.model.response.FetchCategoriesResponse;
import ca.zenvazo.iheartradio.model.response.FetchMoodsResponse;
import ca.zenvazo.iheartradio.model.response.FetchScheduleResponse;
import ca.zenvazo.iheartradio.model.response.FetchStationsResponse;
import ca.zenvazo.iheartradio.model.response.LocalContestResponse;
import ca.zenvazo.iheartradio.model.response.LocalEventResponse;
import ca.zenvazo.iheartradio.model.response.LocalNewsResponse;
import ca.zenvazo.iheartradio.model.response.StationsListResponse;

import com.dralanor.scratch.core.operation.SCRATCHOperation;

public interface IHeartHttpService {

    SCRATCHOperation<FetchStationsResponse> fetchStations();
    SCRATCHOperation<FetchCategoriesResponse> fetchFeaturedCategories();
    SCRATCHOperation<FetchMoodsResponse> fetchFeaturedMoods();
    /**
     * Takes two Unix timestamps, the current time and the start of the wanted range.
     */
    SCRATCHOperation<FetchScheduleResponse> fetchShowSchedules(
            long currentUnixTimestamp,
            long startUnixTimestamp);
    SCRATCHOperation<StationsListResponse> fetchFeatureStations();

    SCRATCHOperation<LocalNewsResponse> fetchLocalNews(String zipCode);
    SCRATCHOperation<LocalEventResponse> fetchLocalEvents(String zipCode);
    SCRATCHOperation<LocalContestResponse> fetchLocalContests(String zipCode);

    /**
     * The id, token and uuid pass the caller's identity along with a timestamp; the add and remove
     * calls below take the same four values plus a stationId.
     */
    SCRATCHOperation<StationsListResponse> fetchFavorites(String id,
                                                          String token,
                                                          String uuid,
                                                          long timestamp);

    SCRATCHOperation<StationsListResponse> fetchSearchResults(
            String terms);

    /**
     * Yields Void, so success is only signalled by completion, not by a result value.
     */
    SCRATCHOperation<Void> addFavorite(String id,
                                       String token,
                                       String uuid,
                                       String stationId,
                                       long timestamp);

    SCRATCHOperation<Void> removeFavorite(String id,
                                          String token,
                                          String uuid,
                                          String stationId,
                                          long timestamp);
}
