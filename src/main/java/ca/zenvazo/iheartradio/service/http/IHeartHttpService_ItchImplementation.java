/*
 * Implements IHeartHttpService by turning each call into an HTTP operation built from
 * collaborators held in an ItchScope. Every public method takes the same two steps. First, a
 * private builder assembles an ItchRequestParameter from an endpoint constant, two JSON headers,
 * and the call's query parameters or path variable. Then getValidBuildedSCRATCHHttpOperation wraps
 * that request with the queues, request factory, header provider and error strategies fetched from
 * the scope. Response mappers come from the scope when bound there, else a new instance is made;
 * the favourite add and remove calls pass no mapper and yield Void.
 */
package ca.zenvazo.iheartradio.service.http;

import ca.zenvazo.iheartradio.model.response.FetchCategoriesResponse;
import ca.zenvazo.iheartradio.model.response.FetchCategoriesResponseMapper;
import ca.zenvazo.iheartradio.model.response.FetchMoodsResponse;
import ca.zenvazo.iheartradio.model.response.FetchMoodsResponseMapper;
import ca.zenvazo.iheartradio.model.response.FetchScheduleResponse;
import ca.zenvazo.iheartradio.model.response.FetchScheduleResponseMapper;
import ca.zenvazo.iheartradio.model.response.FetchStationsResponse;
import ca.zenvazo.iheartradio.model.response.FetchStationsResponseMapper;
import ca.zenvazo.iheartradio.model.response.LocalContestResponse;
import ca.zenvazo.iheartradio.model.response.LocalContestResponseMapper;
import ca.zenvazo.iheartradio.model.response.LocalEventResponse;
import ca.zenvazo.iheartradio.model.response.LocalEventResponseMapper;
import ca.zenvazo.iheartradio.model.response.LocalNewsResponse;
import ca.zenvazo.iheartradio.model.response.LocalNewsResponseMapper;
import ca.zenvazo.iheartradio.model.response.StationsListResponse;
import ca.zenvazo.iheartradio.model.response.StationsListResponseMapper;

import com.dralanor.itch.core.ItchScope;
import com.dralanor.itch.core.qualifier.ItchQualifierValues;
import com.dralanor.itch.http.ItchRequestParameter;
import com.dralanor.scratch.core.credential.SCRATCHHttpHeaderProvider;
import com.dralanor.scratch.core.http.SCRATCHHttpRequestFactory;
import com.dralanor.scratch.core.http.SCRATCHHttpResponseMapper;
import com.dralanor.scratch.core.http.errormapping.SCRATCHHttpErrorMappingStrategy;
import com.dralanor.scratch.core.operation.SCRATCHDispatchQueue;
import com.dralanor.scratch.core.operation.SCRATCHHttpOperation;
import com.dralanor.scratch.core.operation.SCRATCHNetworkQueue;
import com.dralanor.scratch.core.operation.SCRATCHOperation;
import com.dralanor.scratch.core.operation.SCRATCHOperationQueue;
import com.dralanor.scratch.core.operation.errorhandling.SCRATCHErrorHandlingStrategy;

/**
 * Keeps no per-request state: each public call builds a fresh request parameter and a fresh
 * operation, and reads the scope anew every time.
 */
public final class IHeartHttpService_ItchImplementation implements IHeartHttpService {

    /**
     * Source of the property resolver, the queues, the HTTP request factory and header provider,
     * the error strategies and any mapper bindings; every builder below reads from it.
     */
    private final ItchScope itchScope;
    /**
     * Kept as given and passed through the property resolver on each operation build rather than
     * once here, so every operation gets a freshly resolved value.
     */
    private String baseUrl;

    /**
     * Stores both arguments without checks; a null scope only fails when the first request builder
     * dereferences it.
     */
    public IHeartHttpService_ItchImplementation(final ItchScope itchScope, final String baseUrl) {
        this.itchScope = itchScope;
        this.baseUrl = baseUrl;
    }

    @Override
    public SCRATCHOperation<Void> addFavorite(final String clientId, final String gigyaUID, final String token, final String contentId, final long timestamp) {
        // Add and remove build identical headers and parameters; only the endpoint constant
        // differs.
        ItchRequestParameter requestParameter = getAddFavoriteRequestParameter(clientId, gigyaUID, token, contentId, timestamp);
        // No response mapper is given, matching the Void result type of this operation.
        return getValidBuildedSCRATCHHttpOperation(null, requestParameter);
    }

    @Override
    public SCRATCHOperation<Void> removeFavorite(final String clientId, final String gigyaUID, final String token, final String contentId, final long timestamp) {
        ItchRequestParameter requestParameter = getRemoveFavoriteRequestParameter(clientId, gigyaUID, token, contentId, timestamp);
        return getValidBuildedSCRATCHHttpOperation(null, requestParameter);
    }

    @Override
    public SCRATCHOperation<StationsListResponse> fetchFavorites(final String clientId, final String gigyaUID, final String token, final long timestamp) {
        // Favourites, featured stations and search all decode through StationsListResponseMapper,
        // so they share one response shape.
        ItchRequestParameter requestParameter = getFetchFavoritesRequestParameter(clientId, gigyaUID, token, timestamp);
        return getValidBuildedSCRATCHHttpOperation(getStationsListResponseMapper(), requestParameter);
    }

    @Override
    public SCRATCHOperation<FetchStationsResponse> fetchStations() {
        ItchRequestParameter requestParameter = getFetchStationsRequestParameter();

        // The stations metadata request carries only the two JSON headers, no parameters.
        return getValidBuildedSCRATCHHttpOperation(getFetchStationsResponseMapper(), requestParameter);
    }

    @Override
    public SCRATCHOperation<FetchScheduleResponse> fetchShowSchedules(final long startDate, final long endDate) {
        // Both longs are sent unchanged as the start and end query parameters; no check that start
        // precedes end is made here.
        ItchRequestParameter requestParameter = getFetchShowSchedulesRequestParameter(startDate, endDate);

        return getValidBuildedSCRATCHHttpOperation(getFetchScheduleResponseMapper(), requestParameter);
    }

    @Override
    public SCRATCHOperation<StationsListResponse> fetchFeatureStations() {
        ItchRequestParameter requestParameter = getFetchFeatureStationsRequestParameter();

        return getValidBuildedSCRATCHHttpOperation(getStationsListResponseMapper(), requestParameter);
    }

    @Override
    public SCRATCHOperation<StationsListResponse> fetchSearchResults(final String searchText) {
        // The search text goes out as the single query parameter p; an empty string is still sent
        // as is.
        ItchRequestParameter requestParameter = getFetchSearchResultsRequestParameter(searchText);

        return getValidBuildedSCRATCHHttpOperation(getStationsListResponseMapper(), requestParameter);
    }

    @Override
    public SCRATCHOperation<FetchCategoriesResponse> fetchFeaturedCategories() {
        ItchRequestParameter requestParameter = getFetchFeaturedCategoriesRequestParameter();

        return getValidBuildedSCRATCHHttpOperation(getFetchCategoriesResponseMapper(), requestParameter);
    }

    @Override
    public SCRATCHOperation<FetchMoodsResponse> fetchFeaturedMoods() {
        ItchRequestParameter requestParameter = getFetchFeaturedMoodsRequestParameter();

        return getValidBuildedSCRATCHHttpOperation(getFetchMoodsResponseMapper(), requestParameter);
    }

    @Override
    public SCRATCHOperation<LocalNewsResponse> fetchLocalNews(final String externalId) {
        // externalId is substituted into the path, not sent as a query parameter.
        ItchRequestParameter requestParameter = getFetchLocalNewsRequestParameter(externalId);

        return getValidBuildedSCRATCHHttpOperation(getLocalNewsResponseMapper(), requestParameter);
    }

    @Override
    public SCRATCHOperation<LocalContestResponse> fetchLocalContests(final String externalId) {
        ItchRequestParameter requestParameter = getFetchLocalContestsRequestParameter(externalId);

        return getValidBuildedSCRATCHHttpOperation(getLocalContestResponseMapper(), requestParameter);
    }

    @Override
    public SCRATCHOperation<LocalEventResponse> fetchLocalEvents(final String externalId) {
        // The builder with this name targets ENDPOINT_LOCAL_EVENTS, so the request goes to the
        // events endpoint despite the word News in its name.
        ItchRequestParameter requestParameter = getFetchLocalNewsEventsRequestParameter(externalId);

        return getValidBuildedSCRATCHHttpOperation(getLocalEventResponseMapper(), requestParameter);
    }

    /**
     * Endpoint paths handed to ItchRequestParameter.get; the base URL is supplied separately to
     * the operation builder.
     */
    private static final String ENDPOINT_FAVOURITES_POST = "favourites/POST";
    private static final String ENDPOINT_REMOVE_FAVOURITES_DELETE = "favourites/DELETE";
    private static final String ENDPOINT_FAVOURITES_GET = "favourites/GET";
    private static final String ENDPOINT_STATIONS_METADATA = "metadata/stations";
    private static final String ENDPOINT_SCHEDULE = "metadata/schedules";
    private static final String ENDPOINT_FEATURED_STATIONS = "featured/stations";
    private static final String ENDPOINT_SEARCH = "station_api";
    private static final String ENDPOINT_FEATURED_CATEGORIES_METADATA = "metadata/categories";
    private static final String ENDPOINT_FEATURED_MOODS_METADATA = "metadata/moods";
    /**
     * The {externalId} placeholder in the three local endpoints is filled by pathVariable under
     * PATH_VARIABLE_EXTERNAL_ID, so the brace text and that constant must stay identical.
     */
    private static final String ENDPOINT_LOCAL_NEWS = "local/news//{externalId}";
    private static final String ENDPOINT_LOCAL_CONTESTS = "local/contests//{externalId}";
    private static final String ENDPOINT_LOCAL_EVENTS = "local/events//{externalId}";

    private static final String HEADER_ACCEPT = "Accept";
    private static final String HEADER_CONTENT_TYPE = "Content-Type";
    /**
     * Never placed in a header directly; every builder first passes it through the scope's
     * property resolver.
     */
    private static final String MEDIA_TYPE_APPLICATION_JSON = "application/json";

    /**
     * Query parameter names; the schedule range uses start and end, and search text uses p.
     */
    private static final String PARAMETER_CLIENT_ID = "clientId";
    private static final String PARAMETER_GIGYA_UID = "gigyaUID";
    private static final String PARAMETER_TOKEN = "token";
    private static final String PARAMETER_CONTENT_ID = "contentId";
    private static final String PARAMETER_TIMESTAMP = "timestamp";
    private static final String PARAMETER_START_DATE = "start";
    private static final String PARAMETER_END_DATE = "end";
    private static final String PARAMETER_P = "p";
    /**
     * Must equal the name inside the braces of ENDPOINT_LOCAL_NEWS, ENDPOINT_LOCAL_CONTESTS and
     * ENDPOINT_LOCAL_EVENTS.
     */
    private static final String PATH_VARIABLE_EXTERNAL_ID = "externalId";

    /** Add Favorite */
    private ItchRequestParameter getAddFavoriteRequestParameter(final String clientId, final String gigyaUID, final String token, final String contentId, final long timestamp) {
        // Adds all five identifiers as query parameters in this order; the long timestamp is
        // passed as the caller gave it, e.g. 42 goes out as timestamp 42, and build(itchScope)
        // completes the parameter against the scope.
        return ItchRequestParameter.get(ENDPOINT_FAVOURITES_POST)
            .header(HEADER_ACCEPT, itchScope.getPropertyResolver().resolve(MEDIA_TYPE_APPLICATION_JSON))
            .header(HEADER_CONTENT_TYPE, itchScope.getPropertyResolver().resolve(MEDIA_TYPE_APPLICATION_JSON))
            .param(PARAMETER_CLIENT_ID, clientId)
            .param(PARAMETER_GIGYA_UID, gigyaUID)
            .param(PARAMETER_TOKEN, token)
            .param(PARAMETER_CONTENT_ID, contentId)
            .param(PARAMETER_TIMESTAMP, timestamp)
            .build(itchScope);

    }

    /** Remove Favorite */
    private ItchRequestParameter getRemoveFavoriteRequestParameter(final String clientId, final String gigyaUID, final String token, final String contentId, final long timestamp) {
        // Mirrors the add builder field for field, so a parameter added to one should be added to
        // the other to keep the two requests alike.
        return ItchRequestParameter.get(ENDPOINT_REMOVE_FAVOURITES_DELETE)
            .header(HEADER_ACCEPT, itchScope.getPropertyResolver().resolve(MEDIA_TYPE_APPLICATION_JSON))
            .header(HEADER_CONTENT_TYPE, itchScope.getPropertyResolver().resolve(MEDIA_TYPE_APPLICATION_JSON))
            .param(PARAMETER_CLIENT_ID, clientId)
            .param(PARAMETER_GIGYA_UID, gigyaUID)
            .param(PARAMETER_TOKEN, token)
            .param(PARAMETER_CONTENT_ID, contentId)
            .param(PARAMETER_TIMESTAMP, timestamp)
            .build(itchScope);

    }

    /** Fetch Favorites */
    private ItchRequestParameter getFetchFavoritesRequestParameter(final String clientId, final String gigyaUID, final String token, final long timestamp) {
        // Same header pair and identifiers as the add request but without contentId, since this
        // call takes none.
        return ItchRequestParameter.get(ENDPOINT_FAVOURITES_GET)
            .header(HEADER_ACCEPT, itchScope.getPropertyResolver().resolve(MEDIA_TYPE_APPLICATION_JSON))
            .header(HEADER_CONTENT_TYPE, itchScope.getPropertyResolver().resolve(MEDIA_TYPE_APPLICATION_JSON))
            .param(PARAMETER_CLIENT_ID, clientId)
            .param(PARAMETER_GIGYA_UID, gigyaUID)
            .param(PARAMETER_TOKEN, token)
            .param(PARAMETER_TIMESTAMP, timestamp)
            .build(itchScope);

    }

    /** Fetch Stations Metadata */
    private ItchRequestParameter getFetchStationsRequestParameter() {
        // Headers only; the endpoint alone selects the data.
        return ItchRequestParameter.get(ENDPOINT_STATIONS_METADATA)
            .header(HEADER_ACCEPT, itchScope.getPropertyResolver().resolve(MEDIA_TYPE_APPLICATION_JSON))
            .header(HEADER_CONTENT_TYPE, itchScope.getPropertyResolver().resolve(MEDIA_TYPE_APPLICATION_JSON))
            .build(itchScope);

    }

    /** Fetch Show Schedules */
    private ItchRequestParameter getFetchShowSchedulesRequestParameter(final long startDate, final long endDate) {
        // For startDate 100 and endDate 200 the request carries start=100 and end=200.
        return ItchRequestParameter.get(ENDPOINT_SCHEDULE)
            .header(HEADER_ACCEPT, itchScope.getPropertyResolver().resolve(MEDIA_TYPE_APPLICATION_JSON))
            .header(HEADER_CONTENT_TYPE, itchScope.getPropertyResolver().resolve(MEDIA_TYPE_APPLICATION_JSON))
            .param(PARAMETER_START_DATE, startDate)
            .param(PARAMETER_END_DATE, endDate)
            .build(itchScope);

    }

    /** Fetch Feature Stations */
    private ItchRequestParameter getFetchFeatureStationsRequestParameter() {
        // Headers only, like the stations metadata request.
        return ItchRequestParameter.get(ENDPOINT_FEATURED_STATIONS)
            .header(HEADER_ACCEPT, itchScope.getPropertyResolver().resolve(MEDIA_TYPE_APPLICATION_JSON))
            .header(HEADER_CONTENT_TYPE, itchScope.getPropertyResolver().resolve(MEDIA_TYPE_APPLICATION_JSON))
            .build(itchScope);

    }

    /** Fetch Search Results */
    private ItchRequestParameter getFetchSearchResultsRequestParameter(final String searchText) {
        // Search reuses the JSON header pair and adds just the p parameter.
        return ItchRequestParameter.get(ENDPOINT_SEARCH)
            .header(HEADER_ACCEPT, itchScope.getPropertyResolver().resolve(MEDIA_TYPE_APPLICATION_JSON))
            .header(HEADER_CONTENT_TYPE, itchScope.getPropertyResolver().resolve(MEDIA_TYPE_APPLICATION_JSON))
            .param(PARAMETER_P, searchText)
            .build(itchScope);

    }

    /** Fetch Featured Categories */
    private ItchRequestParameter getFetchFeaturedCategoriesRequestParameter() {
        // Headers only; the categories endpoint takes no parameters.
        return ItchRequestParameter.get(ENDPOINT_FEATURED_CATEGORIES_METADATA)
            .header(HEADER_ACCEPT, itchScope.getPropertyResolver().resolve(MEDIA_TYPE_APPLICATION_JSON))
            .header(HEADER_CONTENT_TYPE, itchScope.getPropertyResolver().resolve(MEDIA_TYPE_APPLICATION_JSON))
            .build(itchScope);

    }

    /** Fetch Featured Moods */
    private ItchRequestParameter getFetchFeaturedMoodsRequestParameter() {
        // Headers only; the moods endpoint takes no parameters.
        return ItchRequestParameter.get(ENDPOINT_FEATURED_MOODS_METADATA)
            .header(HEADER_ACCEPT, itchScope.getPropertyResolver().resolve(MEDIA_TYPE_APPLICATION_JSON))
            .header(HEADER_CONTENT_TYPE, itchScope.getPropertyResolver().resolve(MEDIA_TYPE_APPLICATION_JSON))
            .build(itchScope);

    }

    /** Fetch Local News */
    private ItchRequestParameter getFetchLocalNewsRequestParameter(final String externalId) {
        // pathVariable replaces the placeholder in ENDPOINT_LOCAL_NEWS with externalId; no query
        // parameters are added.
        return ItchRequestParameter.get(ENDPOINT_LOCAL_NEWS)
            .header(HEADER_ACCEPT, itchScope.getPropertyResolver().resolve(MEDIA_TYPE_APPLICATION_JSON))
            .header(HEADER_CONTENT_TYPE, itchScope.getPropertyResolver().resolve(MEDIA_TYPE_APPLICATION_JSON))
            .pathVariable(PATH_VARIABLE_EXTERNAL_ID, externalId)
            .build(itchScope);

    }

    /** Fetch Local Contests */
    private ItchRequestParameter getFetchLocalContestsRequestParameter(final String externalId) {
        // Same shape as the local news builder, against the contests endpoint.
        return ItchRequestParameter.get(ENDPOINT_LOCAL_CONTESTS)
            .header(HEADER_ACCEPT, itchScope.getPropertyResolver().resolve(MEDIA_TYPE_APPLICATION_JSON))
            .header(HEADER_CONTENT_TYPE, itchScope.getPropertyResolver().resolve(MEDIA_TYPE_APPLICATION_JSON))
            .pathVariable(PATH_VARIABLE_EXTERNAL_ID, externalId)
            .build(itchScope);

    }

    /** Fetch Local Events */
    private ItchRequestParameter getFetchLocalNewsEventsRequestParameter(final String externalId) {
        // Same shape as the local news builder, against the events endpoint.
        return ItchRequestParameter.get(ENDPOINT_LOCAL_EVENTS)
            .header(HEADER_ACCEPT, itchScope.getPropertyResolver().resolve(MEDIA_TYPE_APPLICATION_JSON))
            .header(HEADER_CONTENT_TYPE, itchScope.getPropertyResolver().resolve(MEDIA_TYPE_APPLICATION_JSON))
            .pathVariable(PATH_VARIABLE_EXTERNAL_ID, externalId)
            .build(itchScope);

    }

    /**
     * Shared by every public method: combines the prepared request parameter and mapper with
     * collaborators looked up from the scope, then applies the error handling strategy if one is
     * bound. For the favourite add and remove calls, responseMapper is null and T is Void.
     */
    private <T> SCRATCHOperation<T> getValidBuildedSCRATCHHttpOperation(final SCRATCHHttpResponseMapper<T> responseMapper, final ItchRequestParameter requestParameter) {
        // Inject dependencies from the scope
        ItchQualifierValues qualifierValues = ItchQualifierValues.empty();
        // Each lookup uses the empty qualifier set, so the scope's unqualified binding for each
        // type is used.
        SCRATCHHttpOperation<T> scratchHttpOperation = SCRATCHHttpOperation.<T>builder()
                .baseUrl(itchScope.getPropertyResolver().resolve(baseUrl))
                .networkQueue(itchScope.get(SCRATCHNetworkQueue.class, qualifierValues))
                .operationQueue(itchScope.get(SCRATCHOperationQueue.class, qualifierValues))
                .dispatchQueue(itchScope.get(SCRATCHDispatchQueue.class, qualifierValues))
                .httpRequestFactory(itchScope.get(SCRATCHHttpRequestFactory.class, qualifierValues))
                .httpHeaderProvider(itchScope.get(SCRATCHHttpHeaderProvider.class, qualifierValues))
                    .httpRequestParameter(requestParameter)
                    .httpResponseMapper(responseMapper)
                    .optionalErrorMappingStrategy(itchScope.get(SCRATCHHttpErrorMappingStrategy.class, qualifierValues))
                    .build();

        // Looked up after build and set only when the scope returns one; with no binding the
        // operation keeps whatever strategy build gave it.
        SCRATCHErrorHandlingStrategy errorHandlingStrategy = itchScope.get(SCRATCHErrorHandlingStrategy.class, qualifierValues);
        if (errorHandlingStrategy != null) {
            scratchHttpOperation.setErrorHandlingStrategy(errorHandlingStrategy);
        }
        return scratchHttpOperation;
    }

    /**
     * Queries the scope twice, once to test for a binding and once to return it; without a binding
     * each call creates a new mapper, so unbound mappers are never shared between operations.
     */
    private StationsListResponseMapper getStationsListResponseMapper() {
        return itchScope.<StationsListResponseMapper>get(StationsListResponseMapper.class) != null ?
                itchScope.get(StationsListResponseMapper.class) : new StationsListResponseMapper();
    }

    /**
     * Same scope-or-new pattern, used only by fetchStations.
     */
    private FetchStationsResponseMapper getFetchStationsResponseMapper() {
        return itchScope.<FetchStationsResponseMapper>get(FetchStationsResponseMapper.class) != null ?
                itchScope.get(FetchStationsResponseMapper.class) : new FetchStationsResponseMapper();
    }

    /**
     * Same scope-or-new pattern, used only by fetchShowSchedules.
     */
    private FetchScheduleResponseMapper getFetchScheduleResponseMapper() {
        return itchScope.<FetchScheduleResponseMapper>get(FetchScheduleResponseMapper.class) != null ?
                itchScope.get(FetchScheduleResponseMapper.class) : new FetchScheduleResponseMapper();
    }

    /**
     * Same scope-or-new pattern, used only by fetchFeaturedCategories.
     */
    private FetchCategoriesResponseMapper getFetchCategoriesResponseMapper() {
        return itchScope.<FetchCategoriesResponseMapper>get(FetchCategoriesResponseMapper.class) != null ?
                itchScope.get(FetchCategoriesResponseMapper.class) : new FetchCategoriesResponseMapper();
    }

    /**
     * Same scope-or-new pattern, used only by fetchFeaturedMoods.
     */
    private FetchMoodsResponseMapper getFetchMoodsResponseMapper() {
        return itchScope.<FetchMoodsResponseMapper>get(FetchMoodsResponseMapper.class) != null ?
                itchScope.get(FetchMoodsResponseMapper.class) : new FetchMoodsResponseMapper();
    }

    /**
     * Same scope-or-new pattern, used only by fetchLocalNews.
     */
    private LocalNewsResponseMapper getLocalNewsResponseMapper() {
        return itchScope.<LocalNewsResponseMapper>get(LocalNewsResponseMapper.class) != null ?
                itchScope.get(LocalNewsResponseMapper.class) : new LocalNewsResponseMapper();
    }

    /**
     * Same scope-or-new pattern, used only by fetchLocalContests.
     */
    private LocalContestResponseMapper getLocalContestResponseMapper() {
        return itchScope.<LocalContestResponseMapper>get(LocalContestResponseMapper.class) != null ?
                itchScope.get(LocalContestResponseMapper.class) : new LocalContestResponseMapper();
    }

    /**
     * Same scope-or-new pattern, used only by fetchLocalEvents.
     */
    private LocalEventResponseMapper getLocalEventResponseMapper() {
        return itchScope.<LocalEventResponseMapper>get(LocalEventResponseMapper.class) != null ?
                itchScope.get(LocalEventResponseMapper.class) : new LocalEventResponseMapper();
    }
}
