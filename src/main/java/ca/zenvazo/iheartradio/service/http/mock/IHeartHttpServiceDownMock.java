/*
 * Stands in for the iHeartRadio HTTP service by answering every request with an operation that
 * fails as if the server were down, so callers' error handling can be exercised without network
 * traffic. Each method ignores its arguments and returns a new MockServerDownHttpOperation typed
 * to that method's response. No state is shared between calls, and no response payload is ever
 * produced. The type-level mock qualifier ties the class to IHeartHttpServicePredicate, which
 * decides whether this implementation may be provided.
 */
package ca.zenvazo.iheartradio.service.http.mock;

import ca.zenvazo.iheartradio.model.response.FetchCategoriesResponse;
import ca.zenvazo.iheartradio.model.response.FetchMoodsResponse;
import ca.zenvazo.iheartradio.model.response.FetchScheduleResponse;
import ca.zenvazo.iheartradio.model.response.FetchStationsResponse;
import ca.zenvazo.iheartradio.model.response.LocalContestResponse;
import ca.zenvazo.iheartradio.model.response.LocalEventResponse;
import ca.zenvazo.iheartradio.model.response.LocalNewsResponse;
import ca.zenvazo.iheartradio.model.response.StationsListResponse;
import ca.zenvazo.iheartradio.service.http.IHeartHttpService;

import com.dralanor.scratch.core.operation.SCRATCHOperation;

/**
 * Links this class through the Itch qualifier to IHeartHttpServicePredicate.
 */
@IHeartHttpServiceMock
public class IHeartHttpServiceDownMock implements IHeartHttpService {

    @Override
    public SCRATCHOperation<Void> addFavorite(String clientID, String loginProvider, String uid, String contentID, long hash) {
        // The client, login and content arguments and the hash are not read, so the operation
        // fails with the same 500 error whatever they hold.
        return new MockServerDownHttpOperation<>();
    }

    @Override
    public SCRATCHOperation<Void> removeFavorite(String clientID, String loginProvider, String uid, String contentID, long hash) {
        return new MockServerDownHttpOperation<>();
    }

    @Override
    public SCRATCHOperation<StationsListResponse> fetchFavorites(String clientID, String loginProvider, String uid, long hash) {
        return new MockServerDownHttpOperation<>();
    }

    @Override
    public SCRATCHOperation<FetchStationsResponse> fetchStations() {
        return new MockServerDownHttpOperation<>();
    }

    @Override
    public SCRATCHOperation<FetchScheduleResponse> fetchShowSchedules(long fromDate, long toDate) {
        // The date range is ignored, so even an empty or reversed range yields the server-down
        // error.
        return new MockServerDownHttpOperation<>();
    }

    @Override
    public SCRATCHOperation<StationsListResponse> fetchFeatureStations() {
        return new MockServerDownHttpOperation<>();
    }

    @Override
    public SCRATCHOperation<StationsListResponse> fetchSearchResults(String search) {
        return new MockServerDownHttpOperation<>();
    }

    @Override
    public SCRATCHOperation<FetchCategoriesResponse> fetchFeaturedCategories() {
        return new MockServerDownHttpOperation<>();
    }

    @Override
    public SCRATCHOperation<FetchMoodsResponse> fetchFeaturedMoods() {
        return new MockServerDownHttpOperation<>();
    }

    @Override
    public SCRATCHOperation<LocalNewsResponse> fetchLocalNews(String externalRelevanceID) {
        return new MockServerDownHttpOperation<>();
    }

    @Override
    public SCRATCHOperation<LocalContestResponse> fetchLocalContests(String externalRelevanceID) {
        return new MockServerDownHttpOperation<>();
    }

    @Override
    public SCRATCHOperation<LocalEventResponse> fetchLocalEvents(String externalRelevanceID) {
        return new MockServerDownHttpOperation<>();
    }
}
