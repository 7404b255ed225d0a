/*
 * Holds the app's stations, categories, moods, featured stations and favorites, and publishes each
 * list through an observable whose last value also serves as the in-memory store read back by the
 * other methods. The constructor seeds these from key-value storage and then follows login state
 * to load or clear the favorite ids. refreshData starts four HTTP fetches and waits for all of
 * them to finish. It then applies each successful result through a setter that notifies observers
 * and queues a background write to storage. If the data is still incomplete, it schedules another
 * refresh through the backoff strategy. Favorites, featured and "for you" lists are derived from
 * the current station list, so they are rebuilt whenever stations, favorites or preferred
 * categories change.
 */
package ca.zenvazo.iheartradio.service.impl;

import ca.zenvazo.iheartradio.controller.PhoneTabletPair;
import ca.zenvazo.iheartradio.controller.ScanMode;
import ca.zenvazo.iheartradio.environment.Environment;
import ca.zenvazo.iheartradio.model.Category;
import ca.zenvazo.iheartradio.model.CategoryMapper;
import ca.zenvazo.iheartradio.model.Mood;
import ca.zenvazo.iheartradio.model.MoodMapper;
import ca.zenvazo.iheartradio.model.Station;
import ca.zenvazo.iheartradio.model.StationMapper;
import ca.zenvazo.iheartradio.model.response.FetchCategoriesResponse;
import ca.zenvazo.iheartradio.model.response.FetchMoodsResponse;
import ca.zenvazo.iheartradio.model.response.FetchStationsResponse;
import ca.zenvazo.iheartradio.model.response.StationsListResponse;
import ca.zenvazo.iheartradio.service.ApplicationDataService;
import ca.zenvazo.iheartradio.service.AuthenticationService;
import ca.zenvazo.iheartradio.service.SettingsService;
import ca.zenvazo.iheartradio.service.http.IHeartHttpService;
import ca.zenvazo.iheartradio.service.utils.ObservableCombineQuadruple;
import ca.zenvazo.iheartradio.utils.SortingHelper;

import com.dralanor.circumflex.LocalizedStringSource;
import com.dralanor.itch.core.ItchComponent;
import com.dralanor.itch.core.ItchInject;
import com.dralanor.itch.core.ItchProvider;
import com.dralanor.scratch.SCRATCHConfiguration;
import com.dralanor.scratch.core.SCRATCHStringUtils;
import com.dralanor.scratch.core.event.SCRATCHCancelableManager;
import com.dralanor.scratch.core.event.SCRATCHObservable;
import com.dralanor.scratch.core.event.SCRATCHObservableImpl;
import com.dralanor.scratch.core.json.SCRATCHJsonArray;
import com.dralanor.scratch.core.json.SCRATCHJsonParser;
import com.dralanor.scratch.core.json.SCRATCHJsonRootNode;
import com.dralanor.scratch.core.logging.SCRATCHLogger;
import com.dralanor.scratch.core.operation.SCRATCHOperation;
import com.dralanor.scratch.core.operation.SCRATCHOperationQueue;
import com.dralanor.scratch.core.operation.SCRATCHOperationResult;
import com.dralanor.scratch.core.operation.SCRATCHQueueTask;
import com.dralanor.scratch.core.operation.SCRATCHQueueTaskImpl;
import com.dralanor.scratch.core.storage.SCRATCHKeyValueStorage;
import com.dralanor.scratch.core.timer.SCRATCHTimer;
import com.dralanor.scratch.core.timer.SCRATCHTimerCallback;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Registered with the Itch container as the ApplicationDataService implementation, built through
 * the annotated constructor.
 */
@ItchComponent(ApplicationDataService.class)
public class ApplicationDataServiceImpl implements ApplicationDataService {

    private static final String LOG_TAG = "ApplicationDataServiceImpl";
    /**
     * Cached lists are stored as JSON strings, while featured and favorite ids are stored as
     * string sets; the favorites key gets a user uid suffix from appendKeyUserId when a profile
     * exists.
     */
    private static final String STATIONS_STORAGE_KEY = "ApplicationDataService.StationsStorageKey";
    private static final String FEATURE_STATIONS_STORAGE_KEY = "ApplicationDataService.FeatureStationsStorageKey";
    private static final String CATEGORIES_STORAGE_KEY = "ApplicationDataService.CategoriesStorageKey";
    private static final String PREFERRED_CATEGORIES_STORAGE_KEY = "ApplicationDataService.PreferredCategoriesStorageKey";
    private static final String MOODS_STORAGE_KEY = "ApplicationDataService.MoodsStorageKey";
    private static final String FAVORITES_STORAGE_KEY = "ApplicationDataService.FavoritesIdStorageKey";

    private final SCRATCHJsonParser jsonParser = SCRATCHConfiguration.createNewJsonParser();
    /**
     * Notified once in the constructor from cached data, then only by refreshCompleted through
     * notifyEventIfChanged.
     */
    private final SCRATCHObservableImpl<Boolean> applicationReadyObservable = new SCRATCHObservableImpl<>(true);
    private final SCRATCHObservableImpl<List<Station>> stationsObservable = new SCRATCHObservableImpl<>(true);
    /**
     * Carries the same list as stationsObservable, but it is notified again whenever favorites
     * change, so views that mark favorites can redraw without a new station list.
     */
    private final SCRATCHObservableImpl<List<Station>> stationsUpdatedWhenFavoritesChangedObservable = new SCRATCHObservableImpl<>(true);
    /**
     * Union of favorite stations and stations in a preferred category, sorted by SortingHelper;
     * rebuilt by updateForYouStations.
     */
    private final SCRATCHObservableImpl<List<Station>> forYouStationsObservable = new SCRATCHObservableImpl<>(true);
    /**
     * Stations whose ids are in featureStationsId, resolved against the current station list; ids
     * without a matching station are dropped.
     */
    private final SCRATCHObservableImpl<List<Station>> featureStationsObservable = new SCRATCHObservableImpl<>(true);
    private final SCRATCHObservableImpl<Station> lastAddedFavouriteStationObservable = new SCRATCHObservableImpl<>(true);
    private final SCRATCHObservableImpl<List<Station>> favoriteStationsObservable = new SCRATCHObservableImpl<>(true);
    private final SCRATCHObservableImpl<List<Category>> categoriesObservable = new SCRATCHObservableImpl<>(true);
    private final SCRATCHObservableImpl<List<Mood>> moodsObservable = new SCRATCHObservableImpl<>(true);
    /**
     * Consulted by isInPreferredCategories and replaced wholesale by setPreferredCategories with
     * the caller's list.
     */
    private List<Category> preferredCategories = new ArrayList();
    /**
     * Ids of favorite stations for the current user; replaced with a new set on login, logout and
     * updateFavorites, and changed in place by addFavorite and removeFavorite.
     */
    private Set<String> favoritesStationId = new HashSet<>();
    private Set<String> featureStationsId = new HashSet<>();
    /**
     * Holds the four operations and the combined subscription of the running refresh, so
     * stopRefreshingData can cancel them together.
     */
    private final SCRATCHCancelableManager cancelableManager = new SCRATCHCancelableManager();
    /**
     * Set by refreshData and cleared by stopRefreshingData; refreshCompleted does nothing while it
     * is false, so a stopped refresh neither changes readiness nor schedules a retry.
     */
    private boolean refreshInProgress = false;
    private final SCRATCHKeyValueStorage keyValueStorage;
    private final SCRATCHOperationQueue operationQueue;
    /**
     * get() is called once per fetch in refreshData.
     */
    private final ItchProvider<IHeartHttpService> iHeartHttpService;
    private final AuthenticationService authenticationService;
    private final SettingsService settingsService;
    private final Environment environment;
    private final LocalizedStringSource stringSource;
    /**
     * Schedules refreshData again after a refresh that left the data incomplete; built from the
     * injected timer factory.
     */
    private final RetryWithBackoffStrategy retryWithBackoffStrategy;

    @ItchInject
    public ApplicationDataServiceImpl(SCRATCHKeyValueStorage keyValueStorage,
                                      SCRATCHOperationQueue operationQueue,
                                      ItchProvider<IHeartHttpService> iHeartHttpService,
                                      SCRATCHTimer.Factory timerFactory,
                                      AuthenticationService authenticationService,
                                      SettingsService settingsService,
                                      Environment environment,
                                      LocalizedStringSource stringSource) {
        this.keyValueStorage = keyValueStorage;
        this.operationQueue = operationQueue;
        this.iHeartHttpService = iHeartHttpService;
        this.authenticationService = authenticationService;
        this.settingsService = settingsService;
        this.environment = environment;
        this.stringSource = stringSource;
        this.retryWithBackoffStrategy = new RetryWithBackoffStrategy(timerFactory);
        // loadDiskData reads authenticationService and keyValueStorage, so it must run after those
        // fields are assigned.
        loadDiskData();
        // Cached data alone can make the app ready before any network refresh; for example,
        // non-empty cached stations, categories and moods give true here, because loadDiskData
        // always notifies the featured list.
        applicationReadyObservable.notifyEvent(isApplicationReady());

        // On login the favorite ids are read under the new user's key; on logout they are emptied.
        // In both cases the featured and "for you" lists are rebuilt by favoritesChanged(true).
        authenticationService.loggedStateObservable().subscribe(new SCRATCHObservable.Callback<Boolean>() {
            @Override
            public void onEvent(SCRATCHObservable.Token subscriptionToken, Boolean isLogged) {
                if (isLogged) {
                    loadFavorites();
                } else {
                    // Only the in-memory set is cleared; the stored set under the user's key stays
                    // for the next login.
                    favoritesStationId = new HashSet<>();
                    favoritesObservableNotifyEvent();
                }
                favoritesChanged(/* updateForYou */ true);
            }
        });
    }

    /**
     * Each cached list is applied only when its string exists and parses to a JSON array;
     * otherwise that observable keeps no value. Stations are loaded first because setStations,
     * setPreferredCategories, loadFavorites and the featured list all resolve against the current
     * station list.
     */
    private void loadDiskData() {
        String jsonString = keyValueStorage.getString(STATIONS_STORAGE_KEY, null);
        if (jsonString != null) {
            SCRATCHJsonRootNode rootNode = jsonParser.parse(jsonString);
            if (rootNode.getArray() != null) {
                setStations(StationMapper.toList(rootNode.getArray()));
            }
        }
        jsonString = keyValueStorage.getString(CATEGORIES_STORAGE_KEY, null);
        if (jsonString != null) {
            SCRATCHJsonRootNode rootNode = jsonParser.parse(jsonString);
            if (rootNode.getArray() != null) {
                setCategories(CategoryMapper.toList(rootNode.getArray()));
            }
        }
        jsonString = keyValueStorage.getString(PREFERRED_CATEGORIES_STORAGE_KEY, null);
        if (jsonString != null) {
            SCRATCHJsonRootNode rootNode = jsonParser.parse(jsonString);
            if (rootNode.getArray() != null) {
                setPreferredCategories(CategoryMapper.toList(rootNode.getArray()));
            }
        }
        // Favorites are read only for a logged user, since their storage key carries the user's
        // uid.
        if (authenticationService.isLogged()) {
            loadFavorites();
        }
        jsonString = keyValueStorage.getString(MOODS_STORAGE_KEY, null);
        if (jsonString != null) {
            SCRATCHJsonRootNode rootNode = jsonParser.parse(jsonString);
            if (rootNode.getArray() != null) {
                setMoods(MoodMapper.toList(rootNode.getArray()));
            }
        }

        // The featured list is notified even when no ids are stored. Its last result then becomes
        // an empty, non-null list, which is one of the isApplicationReady conditions.
        Set<String> loadedFeatureStationsId = keyValueStorage.getStringSet(FEATURE_STATIONS_STORAGE_KEY, null);
        if (loadedFeatureStationsId != null) {
            this.featureStationsId = loadedFeatureStationsId;
        } else {
            this.featureStationsId = new HashSet<>();
        }
        featureStationsObservableNotifyEvent();
    }

    /**
     * A null list becomes an empty set, so featured observers get an empty list rather than
     * nothing.
     */
    private void setFeatureStationsId(List<String> featureStationsId) {
        if (featureStationsId != null) {
            this.featureStationsId = new HashSet<>(featureStationsId);
        } else {
            this.featureStationsId = new HashSet<>();
        }
        featureStationsObservableNotifyEvent();
        saveFeatureStationToDisk();
    }

    private void featureStationsObservableNotifyEvent() {
        featureStationsObservable.notifyEvent(featureStations());
    }

    /**
     * Iterates a HashSet, so the result does not keep the server's order. For example, ids {a, b}
     * with only station a known give [a].
     */
    private List<Station> featureStations() {
        List<Station> featureStation = new ArrayList<>();
        for (String stationId : featureStationsId) {
            Station station = stationOfId(stationId);
            if (station != null) {
                featureStation.add(station);
            }
        }
        return featureStation;
    }

    /**
     * The task reads the field when it runs, not when it is queued, so a later
     * setFeatureStationsId that happens before it runs writes the newer set.
     */
    private void saveFeatureStationToDisk() {
        operationQueue.add(new SCRATCHQueueTaskImpl(SCRATCHQueueTask.Priority.BACKGROUND) {
            @Override
            public void run() {
                if (ApplicationDataServiceImpl.this.featureStationsId != null) {
                    keyValueStorage.putStringSet(FEATURE_STATIONS_STORAGE_KEY, ApplicationDataServiceImpl.this.featureStationsId);
                } else {
                    keyValueStorage.putStringSet(FEATURE_STATIONS_STORAGE_KEY, null);
                }
            }
        });
    }

    /**
     * The key is computed from the user profile at call time; a missing stored set gives an empty
     * set, and observers are notified either way.
     */
    private void loadFavorites() {
        Set<String> favorites = keyValueStorage.getStringSet(favoritesKeyForLoggedUser(), null);
        if (favorites != null) {
            favoritesStationId = favorites;
            favoritesObservableNotifyEvent();
        } else {
            favoritesStationId = new HashSet<>();
            favoritesObservableNotifyEvent();
        }
    }

    /**
     * Stations, categories and moods must each be non-null and non-empty, and the featured list
     * must have been notified at least once, though it may be empty. For example, a server that
     * returns no moods and no cache keeps this false, which triggers a retry.
     */
    @Override
    public boolean isApplicationReady() {
        return stationsObservable.getLastResult() != null && !stationsObservable.getLastResult().isEmpty() && categoriesObservable.getLastResult() != null && !categoriesObservable.getLastResult().isEmpty() && moodsObservable.getLastResult() != null && !moodsObservable.getLastResult().isEmpty() && featureStationsObservable.getLastResult() != null;
    }

    @Override
    public SCRATCHObservable<Boolean> isApplicationReadyObservable() {
        return applicationReadyObservable;
    }

    @Override
    public void refreshData() {
        // Cancels any earlier refresh first, so two combined callbacks never both apply results.
        // The flag is set afterwards because stopRefreshingData clears it.
        stopRefreshingData(false);
        refreshInProgress = true;

        SCRATCHOperation<FetchStationsResponse> getStationOperation = iHeartHttpService.get().fetchStations();
        cancelableManager.add(getStationOperation);
        SCRATCHOperation<FetchCategoriesResponse> getCategoriesOperation = iHeartHttpService.get().fetchFeaturedCategories();
        cancelableManager.add(getCategoriesOperation);
        SCRATCHOperation<FetchMoodsResponse> getMoodsoperation = iHeartHttpService.get().fetchFeaturedMoods();
        cancelableManager.add(getMoodsoperation);
        SCRATCHOperation<StationsListResponse> getFeatureStationsId = iHeartHttpService.get().fetchFeatureStations();
        cancelableManager.add(getFeatureStationsId);
        // Emits once all four didFinishEvent observables have fired; the subscription is
        // registered before the start calls at the end of the method.
        ObservableCombineQuadruple<SCRATCHOperationResult<FetchStationsResponse>, SCRATCHOperationResult<FetchCategoriesResponse>, SCRATCHOperationResult<FetchMoodsResponse>, SCRATCHOperationResult<StationsListResponse>> combineOperations = new ObservableCombineQuadruple<>(getStationOperation.didFinishEvent(), getCategoriesOperation.didFinishEvent(), getMoodsoperation.didFinishEvent(), getFeatureStationsId.didFinishEvent());
        cancelableManager.add(combineOperations.subscribeOnce(new SCRATCHObservable.Callback<ObservableCombineQuadruple.QuadrupleValue<SCRATCHOperationResult<FetchStationsResponse>, SCRATCHOperationResult<FetchCategoriesResponse>, SCRATCHOperationResult<FetchMoodsResponse>, SCRATCHOperationResult<StationsListResponse>>>() {
            @Override
            public void onEvent(SCRATCHObservable.Token subscriptionToken, ObservableCombineQuadruple.QuadrupleValue<SCRATCHOperationResult<FetchStationsResponse>, SCRATCHOperationResult<FetchCategoriesResponse>, SCRATCHOperationResult<FetchMoodsResponse>, SCRATCHOperationResult<StationsListResponse>> eventData) {
                // Each result is applied on its own: a failed fetch keeps the previous list,
                // whether cached or fetched, and only logs an error.
                if (eventData.first().isSuccess() && eventData.first().getSuccessValue() != null && eventData.first().getSuccessValue().stations() != null) {
                    setStations(eventData.first().getSuccessValue().stations());
                } else {
                    SCRATCHLogger.e(LOG_TAG, "Failed to download stations list");
                }
                if (eventData.second().isSuccess()) {
                    setCategories(eventData.second().getSuccessValue().categories());
                } else {
                    SCRATCHLogger.e(LOG_TAG, "Failed to download categories list");
                }
                if (eventData.third().isSuccess()) {
                    setMoods(eventData.third().getSuccessValue().moods());
                } else {
                    SCRATCHLogger.e(LOG_TAG, "Failed to download moods list");
                }
                // A successful response with a null id list becomes an empty featured set through
                // setFeatureStationsId.
                if (eventData.fourth().isSuccess() && eventData.fourth().getSuccessValue() != null) {
                    setFeatureStationsId(eventData.fourth().getSuccessValue().stations());
                } else {
                    SCRATCHLogger.e(LOG_TAG, "Failed to download featured stations");
                }
                // Runs after all four results, so readiness is judged on the combined state even
                // when some fetches failed.
                refreshCompleted();
            }
        }));

        getStationOperation.start();
        getCategoriesOperation.start();
        getMoodsoperation.start();
        getFeatureStationsId.start();
    }

    /**
     * For example, if stations fail with no cache, getStations is null, readiness is false,
     * observers get false once, and refreshData is scheduled through the backoff timer.
     */
    private void refreshCompleted() {
        if (refreshInProgress) {
            if (isApplicationReady()) {
                applicationReadyObservable.notifyEventIfChanged(true);
            } else {
                applicationReadyObservable.notifyEventIfChanged(false);
                retryWithBackoffStrategy.retry(new SCRATCHTimerCallback() {
                    @Override
                    public void onTimeCompletion() {
                        ApplicationDataServiceImpl.this.refreshData();
                    }
                });
            }
        }
    }

    @Override
    public void stopRefreshingData(boolean resetBackoff) {
        // Clearing the flag first makes any callback still arriving a no-op in refreshCompleted.
        refreshInProgress = false;
        cancelableManager.cancelAll();
        retryWithBackoffStrategy.cancel(resetBackoff);
    }

    @Override
    public void clearData() {
        keyValueStorage.putString(STATIONS_STORAGE_KEY, null);
        keyValueStorage.putString(FEATURE_STATIONS_STORAGE_KEY, null);
        keyValueStorage.putString(CATEGORIES_STORAGE_KEY, null);
        keyValueStorage.putString(PREFERRED_CATEGORIES_STORAGE_KEY, null);
        keyValueStorage.putString(MOODS_STORAGE_KEY, null);
        keyValueStorage.putString(FAVORITES_STORAGE_KEY, null);
    }

    @Override
    public SCRATCHObservable<List<Station>> stationsObservable() {
        return stationsObservable;
    }

    @Override
    public SCRATCHObservable<List<Station>> stationsUpdatedWhenFavoritesChangedObservable() {
        return stationsUpdatedWhenFavoritesChangedObservable;
    }

    @Override
    public List<Station> getStations() {
        // Null until stations are loaded from disk or fetched.
        return stationsObservable.getLastResult();
    }

    /**
     * The station list is notified first because favoriteStations and updateForYouStations read
     * its last result. Favorites are notified before "for you" because updateForYouStations reads
     * favoriteStationsObservable.
     */
    private void setStations(final List<Station> stations) {
        stationsObservable.notifyEvent(stations);
        stationsUpdatedWhenFavoritesChangedObservable.notifyEvent(stations);
        saveStationsToDisk(stations);
        favoritesObservableNotifyEvent();
        updateForYouStations();
    }

    /**
     * The list captured at call time is serialized on the background queue; a null list writes a
     * null string under the key.
     */
    private void saveStationsToDisk(final List<Station> stations) {
        operationQueue.add(new SCRATCHQueueTaskImpl(SCRATCHQueueTask.Priority.BACKGROUND) {
            @Override
            public void run() {
                if (stations != null) {
                    SCRATCHJsonArray jsonArray = StationMapper.fromList(stations);
                    keyValueStorage.putString(STATIONS_STORAGE_KEY, jsonArray.toString());
                } else {
                    keyValueStorage.putString(STATIONS_STORAGE_KEY, null);
                }

            }
        });
    }

    /**
     * Linear search that returns the first station with an equal id, or null when there are no
     * stations or no match.
     */
    @Override
    public Station stationOfId(String stationId) {
        List<Station> stations = stationsObservable.getLastResult();
        if (stations != null) {
            for (final Station station : stations) {
                if (station.id().equals(stationId)) {
                    return station;
                }
            }
        }
        return null;
    }

    @Override
    public SCRATCHObservable<List<Station>> forYouStationsObservable() {
        return forYouStationsObservable;
    }

    @Override
    public SCRATCHObservable<List<Station>> featureStationsObservable() {
        return this.featureStationsObservable;
    }

    /**
     * A HashSet removes stations that are both favorite and in a preferred category, relying on
     * Station equality. For example, favorites [A] and category matches [A, B] give {A, B} before
     * sorting.
     */
    private void updateForYouStations() {
        Set<Station> forYouStations = new HashSet<>();

        if (favoriteStationsObservable.getLastResult() != null) {
            forYouStations.addAll(favoriteStationsObservable.getLastResult());
        }
        if (stationsObservable.getLastResult() != null) {
            for (Station s : stationsObservable.getLastResult()) {
                if (isInPreferredCategories(s)) {
                    forYouStations.add(s);
                }
            }
        }
        forYouStationsObservable.notifyEvent(SortingHelper.sortFavoritesFirstThenOrderAlphabetically(new ArrayList<>(forYouStations), this));
    }

    /**
     * Renotifying the unchanged station list lets favorite markers refresh. The featured list is
     * renotified every time, while the "for you" rebuild is skipped when the caller knows it
     * cannot change.
     */
    private void favoritesChanged(boolean updateForYou) {
        if (stationsObservable.getLastResult() != null) {
            stationsUpdatedWhenFavoritesChangedObservable.notifyEvent(stationsObservable.getLastResult());
        }
        featureStationsObservableNotifyEvent();
        if (updateForYou) {
            updateForYouStations();
        }
    }

    /**
     * True when any station category id equals any preferred category id; a null preferred list
     * gives false.
     */
    private boolean isInPreferredCategories(Station station) {
        if (preferredCategories != null) {
            for (Category category : preferredCategories) {
                for (String categoryId : station.categories()) {
                    if (categoryId.equals(category.id())) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    @Override
    public SCRATCHObservable<List<Category>> categoriesObservable() {
        return categoriesObservable;
    }

    private void setMoods(final List<Mood> moods) {
        // Observers are notified before the write is queued, so they never wait on storage.
        moodsObservable.notifyEvent(moods);
        saveMoodsToDisk(moods);
    }

    private void saveMoodsToDisk(final List<Mood> moods) {
        operationQueue.add(new SCRATCHQueueTaskImpl(SCRATCHQueueTask.Priority.BACKGROUND) {
            @Override
            public void run() {
                if (moods != null) {
                    SCRATCHJsonArray jsonArray = MoodMapper.fromList(moods);
                    keyValueStorage.putString(MOODS_STORAGE_KEY, jsonArray.toString());
                } else {
                    keyValueStorage.putString(MOODS_STORAGE_KEY, null);
                }

            }
        });
    }

    /**
     * Mood ids are matched against the station's category ids. The break adds each station at most
     * once, and the order of the station list is kept; with no stations the result is empty.
     */
    @Override
    public List<Station> stationsForMood(Mood mood) {
        List<Station> stationsWithMood = new ArrayList<>();
        List<Station> stations = stationsObservable.getLastResult();
        if (stations != null) {
            for (final Station station : stations) {
                for (String categoryId : station.categories()) {
                    if (categoryId.equals(mood.id())) {
                        stationsWithMood.add(station);
                        break;
                    }
                }
            }
        }
        return stationsWithMood;
    }

    /**
     * Same matching as stationsForMood, against the category id.
     */
    @Override
    public List<Station> stationsForCategory(Category category) {
        List<Station> stationsWithCategory = new ArrayList<>();
        List<Station> stations = stationsObservable.getLastResult();
        if (stations != null) {
            for (final Station station : stations) {
                for (String categoryId : station.categories()) {
                    if (categoryId.equals(category.id())) {
                        stationsWithCategory.add(station);
                        break;
                    }
                }
            }
        }
        return stationsWithCategory;
    }

    /**
     * SCAN_FOR_YOU_STATIONS selects the "for you" list and any other mode selects favorites.
     * Either can be null before its observable has been notified.
     */
    @Override
    public List<Station> stationsForScan() {
        return settingsService.scanMode() == ScanMode.SCAN_FOR_YOU_STATIONS ? forYouStationsObservable.getLastResult() : favoriteStationsObservable.getLastResult();
    }

    private void setCategories(final List<Category> categories) {
        categoriesObservable.notifyEvent(categories);
        saveCategoriesToDisk(categories);
    }

    private void saveCategoriesToDisk(final List<Category> categories) {
        operationQueue.add(new SCRATCHQueueTaskImpl(SCRATCHQueueTask.Priority.BACKGROUND) {
            @Override
            public void run() {
                if (categories != null) {
                    SCRATCHJsonArray jsonArray = CategoryMapper.fromList(categories);
                    keyValueStorage.putString(CATEGORIES_STORAGE_KEY, jsonArray.toString());
                } else {
                    keyValueStorage.putString(CATEGORIES_STORAGE_KEY, null);
                }

            }
        });
    }

    @Override
    public List<Category> preferredCategories() {
        // Returns a copy, so callers cannot change the field through the result.
        return new ArrayList<>(preferredCategories);
    }

    /**
     * Stores the caller's list as given, queues its save, then rebuilds "for you" against the
     * current stations.
     */
    @Override
    public void setPreferredCategories(List<Category> categories) {
        preferredCategories = categories;
        savePreferredCategoriesToDisk(categories);
        updateForYouStations();
    }

    @Override
    public SCRATCHObservable<List<Mood>> moodsObservable() {
        return moodsObservable;
    }

    private void savePreferredCategoriesToDisk(final List<Category> categories) {
        operationQueue.add(new SCRATCHQueueTaskImpl(SCRATCHQueueTask.Priority.BACKGROUND) {
            @Override
            public void run() {
                if (categories != null) {
                    SCRATCHJsonArray jsonArray = CategoryMapper.fromList(categories);
                    keyValueStorage.putString(PREFERRED_CATEGORIES_STORAGE_KEY, jsonArray.toString());
                } else {
                    keyValueStorage.putString(PREFERRED_CATEGORIES_STORAGE_KEY, null);
                }

            }
        });
    }

    @Override
    public SCRATCHObservable<Station> lastAddedFavoriteStationObservable() {
        return lastAddedFavouriteStationObservable;
    }

    @Override
    public SCRATCHObservable<List<Station>> favoriteStationsObservable() {
        return favoriteStationsObservable;
    }

    @Override
    public boolean isFavorite(Station station) {
        // Membership is by station id only.
        return favoritesStationId.contains(station.id());
    }

    /**
     * Returns true even when the station was already a favorite, in which case nothing is saved or
     * notified. "For you" is always rebuilt because a new favorite always joins it.
     */
    @Override
    public boolean addFavorite(Station station) {
        if (!favoritesStationId.contains(station.id())) {
            favoritesStationId.add(station.id());
            favoriteStationDidChange(station, /* forceForYouUpdate */ true);
        }
        return true;
    }

    /**
     * Returns whether the id was present; "for you" is rebuilt only if the station was in its last
     * list.
     */
    @Override
    public boolean removeFavorite(Station station) {
        boolean removed = false;
        if (favoritesStationId.contains(station.id())) {
            favoritesStationId.remove(station.id());
            favoriteStationDidChange(station, /* forceForYouUpdate */ false);
            removed = true;
        }
        return removed;
    }

    /**
     * Stores a copy of the given ids, saves them, then notifies favorites before rebuilding the
     * derived lists.
     */
    @Override
    public void updateFavorites(Set<String> favorites) {
        favoritesStationId = new HashSet<>(favorites);
        saveFavoritesToDisk();
        favoritesObservableNotifyEvent();
        favoritesChanged(true);
    }

    /**
     * A null station gives an empty pair. Otherwise the suffix is the ad zone, if any, then the
     * type segment. For example, zone "zoneA" with LOCAL_NEWS appends "/zoneA/news" to both the
     * phone and the tablet ad unit; other types get only the zone part.
     */
    @Override
    public PhoneTabletPair adUnitForStation(Station station, AdType adType) {
        PhoneTabletPair pair;
        if (station == null) {
            pair = new PhoneTabletPair("", "");
        } else {
            boolean isFrench = isStationFrench(station);
            String suffixValue = "";
            if (SCRATCHStringUtils.isNotEmpty(station.adZone())) {
                suffixValue += "/" + station.adZone();
            }
            switch (adType) {
                case LOCAL_NEWS:
                    suffixValue += "/news";
                    break;
                case LOCAL_CONTESTS:
                    suffixValue += "/contests";
                    break;
                case LOCAL_EVENTS:
                    suffixValue += "/events";
                    break;
                default:
            }

            String phoneValue = environment.adUnit(isFrench, false) + suffixValue;
            String tabletValue = environment.adUnit(isFrench, true) + suffixValue;
            pair = new PhoneTabletPair(phoneValue, tabletValue);
        }
        return pair;
    }

    @Override
    public boolean isStationFrench(Station station) {
        // The station's language decides when it is set; otherwise the current locale decides, and
        // a null station also falls back to the locale.
        return station != null && !SCRATCHStringUtils.isNullOrEmpty(station.language()) ?
                station.language().equals("fr") : stringSource.getCurrentLocale().equals("fr");
    }

    /**
     * lastAddedFavoriteStationObservable is notified on removal too, with the removed station. The
     * contains check relies on Station equality.
     */
    private void favoriteStationDidChange(Station station, boolean forceForYouUpdate) {
        saveFavoritesToDisk();
        lastAddedStationObservableNotifyEvent(station);
        favoritesObservableNotifyEvent();

        //if the station is or was in "For You", we need to update For You
        List<Station> list = forYouStationsObservable.getLastResult();
        if (forceForYouUpdate || (list != null && list.contains(station))) {
            favoritesChanged(/* updateForYou */ true);
        } else {
            favoritesChanged(/* updateForYou */ false);
        }
    }

    /**
     * The set is copied when the task is queued; the user key is read when the task runs, so a
     * user change before it runs writes under the new user's key.
     */
    private void saveFavoritesToDisk() {
        final Set<String> favoritesToSave = favoritesStationId != null ? new HashSet<>(favoritesStationId) : null;
        operationQueue.add(new SCRATCHQueueTaskImpl(SCRATCHQueueTask.Priority.BACKGROUND) {
            @Override
            public void run() {
                if (favoritesToSave != null) {
                    keyValueStorage.putStringSet(favoritesKeyForLoggedUser(), favoritesToSave);
                } else {
                    keyValueStorage.putStringSet(favoritesKeyForLoggedUser(), null);
                }

            }
        });
    }

    private void lastAddedStationObservableNotifyEvent(Station station) {
        lastAddedFavouriteStationObservable.notifyEvent(station);
    }

    /**
     * Built in station-list order; favorite ids with no matching station do not appear.
     */
    private void favoritesObservableNotifyEvent() {
        favoriteStationsObservable.notifyEvent(favoriteStations());
    }

    private List<Station> favoriteStations() {
        List<Station> favoriteStations = new ArrayList<>();
        List<Station> stations = stationsObservable.getLastResult();
        if (stations != null) {
            for (final Station station : stations) {
                if (isFavorite(station)) {
                    favoriteStations.add(station);
                }
            }
        }
        return favoriteStations;
    }

    private String favoritesKeyForLoggedUser() {
        return appendKeyUserId(FAVORITES_STORAGE_KEY);
    }

    private String appendKeyUserId(String key) {
        // The profile is read on every call. For example, uid "u1" gives the key plus "_u1", while
        // no profile gives the bare key.
        return authenticationService.userProfile() != null ? key + "_" + authenticationService.userProfile().uid() : key;
    }
}
