/*
 * Declares lookups of a station's local contests, events and news. Each call takes a
 * StationViewData and returns an observable of OperationResult wrapping a list, so subscribers
 * receive an outcome envelope rather than only the data.
 */
package ca.zenvazo.iheartradio.controller;

import ca.zenvazo.iheartradio.controller.viewdata.LocalContestViewData;
import ca.zenvazo.iheartradio.controller.viewdata.LocalEventViewData;
import ca.zenvazo.iheartradio.controller.viewdata.LocalNewsViewData;
import ca.zenvazo.iheartradio.controller.viewdata.StationViewData;
import ca.zenvazo.iheartradio.service.OperationResult;

import com.dralanor.scratch.core.event.SCRATCHObservable;

import java.util.List;

public interface LocalController {
    SCRATCHObservable<OperationResult<List<LocalContestViewData>>> getContests(StationViewData station);

    SCRATCHObservable<OperationResult<List<LocalEventViewData>>> getEvents(StationViewData station);

    SCRATCHObservable<OperationResult<List<LocalNewsViewData>>> getNews(StationViewData station);
}
