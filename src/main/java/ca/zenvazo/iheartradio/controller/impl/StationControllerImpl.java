/*
 * Turns station data from the application data, favorites and listening-history services into
 * lists of station view data for the UI. There are two kinds of list: observables that re-map
 * every emitted station list, and one-off snapshots read from an observable's last result. Several
 * lists are sorted favorites-first then alphabetically before ModelToViewDataHelper converts them.
 * Search runs an HTTP operation, resolves the returned ids against locally known stations, reports
 * analytics and emits either view data or an error. Live stations can also be grouped by province
 * and city, using names in the current locale.
 */
package ca.zenvazo.iheartradio.controller.impl;

import ca.zenvazo.iheartradio.controller.AnalyticsController;
import ca.zenvazo.iheartradio.controller.StationController;
import ca.zenvazo.iheartradio.controller.viewdata.ProvinceViewData;
import ca.zenvazo.iheartradio.controller.viewdata.StationViewData;
import ca.zenvazo.iheartradio.controller.viewdata.impl.ProvinceViewDataImpl;
import ca.zenvazo.iheartradio.model.PlayedHistoryItem;
import ca.zenvazo.iheartradio.model.Station;
import ca.zenvazo.iheartradio.model.response.StationsListResponse;
import ca.zenvazo.iheartradio.service.ApplicationDataService;
import ca.zenvazo.iheartradio.service.FavoritesService;
import ca.zenvazo.iheartradio.service.ListeningHistoryService;
import ca.zenvazo.iheartradio.service.OperationError;
import ca.zenvazo.iheartradio.service.OperationResult;
import ca.zenvazo.iheartradio.service.http.HttpErrorHelper;
import ca.zenvazo.iheartradio.service.http.IHeartHttpService;
import ca.zenvazo.iheartradio.utils.ModelToViewDataHelper;

import com.dralanor.circumflex.LocalizedStringSource;
import com.dralanor.itch.core.ItchComponent;
import com.dralanor.itch.core.ItchInject;
import com.dralanor.itch.core.ItchProvider;
import com.dralanor.scratch.core.SCRATCHStringUtils;
import com.dralanor.scratch.core.event.SCRATCHFunction;
import com.dralanor.scratch.core.event.SCRATCHObservable;
import com.dralanor.scratch.core.event.SCRATCHObservableImpl;
import com.dralanor.scratch.core.operation.SCRATCHOperation;
import com.dralanor.scratch.core.operation.SCRATCHOperationResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static ca.zenvazo.iheartradio.utils.LocationHelper.localStationsFromAllStations;
import static ca.zenvazo.iheartradio.utils.SortingHelper.filterForLiveStations;
import static ca.zenvazo.iheartradio.utils.SortingHelper.sortFavoritesFirstThenOrderAlphabetically;
import static ca.zenvazo.iheartradio.utils.SortingHelper.sortMoreRecentFirst;

/**
 * Registered as the StationController implementation with singleton set to false, and built by the
 * generated new-instance provider.
 */
@ItchComponent(singleton = false, value = StationController.class)
public class StationControllerImpl
		implements StationController {

	private final ApplicationDataService applicationDataService;
	private final ListeningHistoryService listeningHistoryService;
	private final FavoritesService favoritesService;
	/**
	 * Held as a provider, so the HTTP service is resolved through get() only when a search runs,
	 * not at construction.
	 */
	private final ItchProvider<IHeartHttpService> iHeartHttpService;
	private final AnalyticsController analyticsController;
	private final LocalizedStringSource stringSource;

	@ItchInject
	public StationControllerImpl(ApplicationDataService applicationDataService,
			FavoritesService favoritesService,
			ListeningHistoryService listeningHistoryService,
			ItchProvider<IHeartHttpService> iHeartHttpService,
			AnalyticsController analyticsController,
			LocalizedStringSource stringSource) {
		this.applicationDataService = applicationDataService;
		this.listeningHistoryService = listeningHistoryService;
		this.favoritesService = favoritesService;
		this.iHeartHttpService = iHeartHttpService;
		this.analyticsController = analyticsController;
		this.stringSource = stringSource;
	}

	@Override
	public SCRATCHObservable<List<StationViewData>> allStationsObservable() {
		// Re-sorts and re-converts the whole list on every emission of the favorites-aware
		// stations observable; the sort helper also receives applicationDataService.
		return applicationDataService.stationsUpdatedWhenFavoritesChangedObservable().map(new SCRATCHFunction<List<Station>, List<StationViewData>>() {
			@Override
			public List<StationViewData> apply(List<Station> input) {
				return ModelToViewDataHelper.convertToStationViewData(sortFavoritesFirstThenOrderAlphabetically(input, applicationDataService));
			}
		});
	}

	@Override
	public SCRATCHObservable<List<StationViewData>> recentlyPlayedStationsObservable() {
		return  listeningHistoryService.getListeningHistory().map(new SCRATCHFunction<List<PlayedHistoryItem>, List<StationViewData>>() {
			@Override
			public List<StationViewData> apply(List<PlayedHistoryItem> input) {
				return buildRecentlyPlayedViewData(input);
			}
		});
	}

	/**
	 * Resolves each history item's station id, drops ids with no known station, and keeps only the
	 * first occurrence of each station. Because the list is sorted newest first, a station sits at
	 * the position of its latest play: plays A, B, A, newest first, yield stations A, B.
	 */
	private List<StationViewData> buildRecentlyPlayedViewData(List<PlayedHistoryItem> playedHistoryItems) {
		final List<PlayedHistoryItem> sortedList = sortMoreRecentFirst(playedHistoryItems);
		final List<Station> stations = new ArrayList<>();
		for (PlayedHistoryItem item : sortedList) {
			final Station itemStation = applicationDataService.stationOfId(item.playedStationId());
			// Duplicates are detected with List.contains, so they rest on Station's equals.
			if (itemStation != null && !stations.contains(itemStation)) {
				stations.add(itemStation);
			}
		}

		return ModelToViewDataHelper.convertToStationViewData(stations);
	}

	@Override
	public SCRATCHObservable<List<StationViewData>> forYouStationsObservable() {
		return applicationDataService.forYouStationsObservable().map(new SCRATCHFunction<List<Station>, List<StationViewData>>() {
			@Override
			public List<StationViewData> apply(List<Station> input) {
				return ModelToViewDataHelper.convertToStationViewData(input);
			}
		});
	}

	@Override
	public SCRATCHObservable<List<StationViewData>> favoriteStationsObservable() {
		return favoritesService.favoriteStationsObservable().map(new SCRATCHFunction<List<Station>, List<StationViewData>>() {
			@Override
			public List<StationViewData> apply(List<Station> input) {
				return ModelToViewDataHelper.convertToStationViewData(sortFavoritesFirstThenOrderAlphabetically(input, applicationDataService));
			}
		});
	}

	@Override
	public SCRATCHObservable<List<StationViewData>> localStationsObservable(final double latitude, final double longitude) {
		// Reads the plain stations observable with no favorites sort; latitude and longitude are
		// captured by the mapping function for every emission.
		return applicationDataService.stationsObservable().map(new SCRATCHFunction<List<Station>, List<StationViewData>>() {
			@Override
			public List<StationViewData> apply(List<Station> input) {
				return ModelToViewDataHelper.convertToStationViewData(localStationsFromAllStations(input, latitude, longitude));
			}
		});
	}

	@Override
	public SCRATCHObservable<List<StationViewData>> featuredStationsObservable() {
		return applicationDataService.featureStationsObservable().map(new SCRATCHFunction<List<Station>, List<StationViewData>>() {
			@Override
			public List<StationViewData> apply(List<Station> input) {
				return ModelToViewDataHelper.convertToStationViewData(sortFavoritesFirstThenOrderAlphabetically(input, applicationDataService));
			}
		});
	}

	@Override
	public List<StationViewData> recentlyPlayedStations() {
		// Reads the latest history synchronously through getLastResult, which requires casting to
		// the implementation type. A null last result gives an empty list.
		final List<PlayedHistoryItem> playedHistoryItems = ((SCRATCHObservableImpl<List<PlayedHistoryItem>>) listeningHistoryService.getListeningHistory()).getLastResult();
		return playedHistoryItems != null ? buildRecentlyPlayedViewData(playedHistoryItems) : new ArrayList<StationViewData>();
	}
	@Override
	public List<StationViewData> forYouStations() {
		final List<Station> stations = ((SCRATCHObservableImpl<List<Station>>) applicationDataService.forYouStationsObservable()).getLastResult();
		return stations != null ? ModelToViewDataHelper.convertToStationViewData(stations) : new ArrayList<StationViewData>();
	}

	@Override
	public List<StationViewData> favoriteStations() {
		// Unlike favoriteStationsObservable, this snapshot reads from applicationDataService
		// rather than favoritesService.
		final List<Station> stations = ((SCRATCHObservableImpl<List<Station>>) applicationDataService.favoriteStationsObservable()).getLastResult();
		return stations != null ? ModelToViewDataHelper.convertToStationViewData(sortFavoritesFirstThenOrderAlphabetically(stations, applicationDataService)) : new ArrayList<StationViewData>();
	}

	@Override
	public List<StationViewData> localStations(double latitude, double longitude) {
		// Filters the last emitted full station list by location and does not sort it.
		final List<Station> stations = ((SCRATCHObservableImpl<List<Station>>) applicationDataService.stationsObservable()).getLastResult();
		return stations != null ? ModelToViewDataHelper.convertToStationViewData(localStationsFromAllStations(stations, latitude, longitude)) : new ArrayList<StationViewData>();
	}

	@Override
	public SCRATCHObservable<OperationResult<List<StationViewData>>> search(final String searchText) {
		// The observable is returned right away; its single result arrives later through
		// notifyEvent from the operation's finish callback.
		final SCRATCHObservableImpl<OperationResult<List<StationViewData>>> observable = new SCRATCHObservableImpl<>(true);

		final SCRATCHOperation<StationsListResponse> operation = iHeartHttpService.get().fetchSearchResults(searchText);
		// The one-shot callback is attached before start() at the end, so the handler is in place
		// when the operation finishes.
		operation.didFinishEvent().subscribeOnce(new SCRATCHObservable.Callback<SCRATCHOperationResult<StationsListResponse>>() {
			@Override
			public void onEvent(SCRATCHObservable.Token subscriptionToken, SCRATCHOperationResult<StationsListResponse> result) {
				// Success needs a non-null result, isSuccess and a non-null success value;
				// anything else goes to the error branch.
				if (result != null && result.isSuccess() && result.getSuccessValue() != null) {
					final List<String> stationIds = result.getSuccessValue().stations();
					final List<Station> stationsResult = new ArrayList<>();
					// Ids with no local station are skipped, so the count sent to analytics counts
					// only resolved stations. For example, 5 ids with 2 unknown tracks 3.
					for (String stationId : stationIds) {
						final Station station =  applicationDataService.stationOfId(stationId);
						if (station != null) {
							stationsResult.add(station);
						}
					}
					final List<StationViewData> stationsViewData = ModelToViewDataHelper.convertToStationViewData(sortFavoritesFirstThenOrderAlphabetically(stationsResult, applicationDataService));
					analyticsController.trackSearch(searchText, stationsViewData.size());
					observable.notifyEvent(new OperationResult<>(stationsViewData, null));
				} else {
					final OperationError error;
					// A null result, or errors not recognised as connection errors, map to
					// UNKNOWN.
					if (result != null && HttpErrorHelper.isConnectionError(result.getErrors())) {
						error = OperationError.NO_NETWORK;
					} else {
						error = OperationError.UNKNOWN;
					}
					// The type argument is explicit because the null value gives the compiler
					// nothing to infer it from.
					observable.notifyEvent(new OperationResult<List<StationViewData>>(null, error));
				}
			}
		});
		operation.start();

		return observable;
	}

	@Override
	public List<ProvinceViewData> liveStationsByProvince() {
		// Takes the current station list directly from the service rather than from an observable.
		final List<Station> stations = filterForLiveStations(applicationDataService.getStations());
		final Map<String, Map<String, List<Station>>> provinceCityStationsMap = new HashMap<>(); //Poor man's tri-map
		for (Station station : stations) {
			final String city;
			// Only an exact "fr" locale selects French names; any other locale uses the English
			// city and province.
			if (stringSource.getCurrentLocale().equals("fr")) {
				city = station.cityFr();
			} else {
				city = station.cityEn();
			}
			final String province;
			if (stringSource.getCurrentLocale().equals("fr")) {
				province = station.provinceFr();
			} else {
				province = station.provinceEn();
			}
			// Stations missing a city or a province are left out of the grouping entirely.
			if (SCRATCHStringUtils.isNotEmpty(city) && SCRATCHStringUtils.isNotEmpty(province)) {
				// Inner maps and lists are created on first use, so each province key holds at
				// least one city with at least one station.
				if (!provinceCityStationsMap.containsKey(province)) {
					provinceCityStationsMap.put(province, new HashMap<String, List<Station>>());
				}
				if (!provinceCityStationsMap.get(province).containsKey(city)) {
					provinceCityStationsMap.get(province).put(city, new ArrayList<Station>());
				}
				provinceCityStationsMap.get(province).get(city).add(station);
			}
		}
		final List<ProvinceViewData> provinceViewDatas = new ArrayList<>();
		// HashMap key order is arbitrary, which is why the list is sorted afterwards.
		for (String provinceName : provinceCityStationsMap.keySet()) {
			provinceViewDatas.add(new ProvinceViewDataImpl(provinceName, provinceCityStationsMap.get(provinceName)));
		}

		Collections.sort(provinceViewDatas, new Comparator<ProvinceViewData>() {
			@Override
			public int compare(ProvinceViewData o1, ProvinceViewData o2) {
				// String.compareTo orders by UTF-16 code units, case-sensitively and without
				// locale rules.
				return o1.name().compareTo(o2.name());
			}
		});

		return provinceViewDatas;
	}
}
