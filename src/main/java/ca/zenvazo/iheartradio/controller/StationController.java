/*
 * Declares station lookups. For-you, favorite, recently played and local stations come both as a
 * snapshot and as an observable, while featured and all stations are observable only. search wraps
 * its results in OperationResult, so subscribers get an outcome envelope instead of a bare list,
 * and live stations come back grouped by province.
 */
package ca.zenvazo.iheartradio.controller;

import ca.zenvazo.iheartradio.controller.viewdata.ProvinceViewData;
import ca.zenvazo.iheartradio.controller.viewdata.StationViewData;
import ca.zenvazo.iheartradio.service.OperationResult;

import com.dralanor.scratch.core.event.SCRATCHObservable;

import java.util.List;

public interface StationController {
    SCRATCHObservable<List<StationViewData>> featuredStationsObservable();

    SCRATCHObservable<List<StationViewData>> forYouStationsObservable();

    List<StationViewData> forYouStations();

    SCRATCHObservable<List<StationViewData>> favoriteStationsObservable();

    List<StationViewData> favoriteStations();

    List<StationViewData> recentlyPlayedStations();

    SCRATCHObservable<List<StationViewData>> recentlyPlayedStationsObservable();

    SCRATCHObservable<List<StationViewData>> allStationsObservable();

    SCRATCHObservable<OperationResult<List<StationViewData>>> search(String query);

    List<ProvinceViewData> liveStationsByProvince();

    List<StationViewData> localStations(double latitude, double longitude);

    /**
     * Coordinates are passed as plain doubles, latitude first, matching localStations.
     */
    SCRATCHObservable<List<StationViewData>> localStationsObservable(final double latitude, final double longitude);
}
