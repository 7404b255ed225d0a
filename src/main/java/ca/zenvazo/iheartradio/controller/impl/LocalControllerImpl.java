/*
 * Fetches local contests, events and news for a station over the HTTP service and reports each
 * outcome as an OperationResult on an observable that is returned right away. Every fetch follows
 * the same steps: create the observable, start a request keyed by the station's external id, and
 * on completion either map the response items into view data or turn the failure into NO_NETWORK
 * or UNKNOWN. Contests and events are formatted with a date pattern taken from localized strings;
 * news uses none. Each call starts a separate request and observable, and nothing is shared
 * between calls.
 */
package ca.zenvazo.iheartradio.controller.impl;

import ca.zenvazo.iheartradio.LocalizedString;
import ca.zenvazo.iheartradio.controller.LocalController;
import ca.zenvazo.iheartradio.controller.viewdata.LocalContestViewData;
import ca.zenvazo.iheartradio.controller.viewdata.LocalEventViewData;
import ca.zenvazo.iheartradio.controller.viewdata.LocalNewsViewData;
import ca.zenvazo.iheartradio.controller.viewdata.StationViewData;
import ca.zenvazo.iheartradio.controller.viewdata.impl.LocalContestViewDataImpl;
import ca.zenvazo.iheartradio.controller.viewdata.impl.LocalEventViewDataImpl;
import ca.zenvazo.iheartradio.controller.viewdata.impl.LocalNewsViewDataImpl;
import ca.zenvazo.iheartradio.controller.viewdata.impl.StationViewDataImpl;
import ca.zenvazo.iheartradio.model.LocalContest;
import ca.zenvazo.iheartradio.model.LocalEvent;
import ca.zenvazo.iheartradio.model.LocalNews;
import ca.zenvazo.iheartradio.model.response.LocalContestResponse;
import ca.zenvazo.iheartradio.model.response.LocalEventResponse;
import ca.zenvazo.iheartradio.model.response.LocalNewsResponse;
import ca.zenvazo.iheartradio.service.OperationError;
import ca.zenvazo.iheartradio.service.OperationResult;
import ca.zenvazo.iheartradio.service.http.HttpErrorHelper;
import ca.zenvazo.iheartradio.service.http.IHeartHttpService;

import com.dralanor.circumflex.LocalizedStringSource;
import com.dralanor.itch.core.ItchComponent;
import com.dralanor.itch.core.ItchInject;
import com.dralanor.itch.core.ItchProvider;
import com.dralanor.scratch.core.event.SCRATCHObservable;
import com.dralanor.scratch.core.event.SCRATCHObservableImpl;
import com.dralanor.scratch.core.operation.SCRATCHOperation;
import com.dralanor.scratch.core.operation.SCRATCHOperationResult;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

@ItchComponent(value = LocalController.class, singleton = false)
public class LocalControllerImpl implements LocalController {

    /**
     * Holds a provider rather than a service, and get() is called at each fetch, so the service
     * instance is obtained when a request is made.
     */
    private final ItchProvider<IHeartHttpService> iHeartHttpService;
    /**
     * Supplies the localized date patterns for contest end dates and event dates.
     */
    private final LocalizedStringSource stringSource;

    @ItchInject
    public LocalControllerImpl(ItchProvider<IHeartHttpService> iHeartHttpService, LocalizedStringSource stringSource) {
        this.iHeartHttpService = iHeartHttpService;
        this.stringSource = stringSource;
    }

    @Override
    public SCRATCHObservable<OperationResult<List<LocalContestViewData>>> getContests(final StationViewData stationViewData) {
        // The observable returned to the caller; it gets exactly one notification, either a result
        // list or an error.
        final SCRATCHObservableImpl<OperationResult<List<LocalContestViewData>>> observable = new SCRATCHObservableImpl<>(true);
        // One formatter per call, built from the localized pattern and shared by all contest view
        // data created in this callback.
        final SimpleDateFormat simpleDateFormat = new SimpleDateFormat(stringSource.get(LocalizedString.CONSTEST_END_DATE));

        // The cast to StationViewDataImpl unwraps the model Station, so the argument must be view
        // data built by this app; the request is keyed by the station's external id, not its
        // internal id.
        SCRATCHOperation<LocalContestResponse> operation = iHeartHttpService.get().fetchLocalContests(((StationViewDataImpl) stationViewData).getStation().externalId());
        // The completion callback is attached before start() so it is in place when the operation
        // finishes.
        operation.didFinishEvent().subscribe(new SCRATCHObservable.Callback<SCRATCHOperationResult<LocalContestResponse>>() {
            @Override
            public void onEvent(SCRATCHObservable.Token subscriptionToken, SCRATCHOperationResult<LocalContestResponse> result) {
                    // Success requires a non-null result flagged as success with a non-null value;
                    // a success flag with a null value is reported as an error.
                    if (result != null && result.isSuccess() && result.getSuccessValue() != null) {
                        List<LocalContestViewData> contestsViewData = new ArrayList<>();
                        List<LocalContest> contests = result.getSuccessValue().contests();

                        // A response whose list is null still counts as success and yields an
                        // empty list, so callers can tell "no contests" from a failed request.
                        if (contests != null) {
                            for (LocalContest contest : contests) {
                                contestsViewData.add(new LocalContestViewDataImpl(contest, simpleDateFormat));
                            }
                        }

                        // Success is signalled by a null error.
                        observable.notifyEvent(new OperationResult<>(contestsViewData, null));
                    } else {
                        // Failure is signalled by a null list and the error chosen by buildError.
                        observable.notifyEvent(new OperationResult<List<LocalContestViewData>>(null, buildError(result)));
                    }
            }
        });
        // Starts the request only after the subscription is in place.
        operation.start();

        // Returned before the request completes; callers must subscribe to receive the outcome.
        return observable;
    }

    @Override
    public SCRATCHObservable<OperationResult<List<LocalEventViewData>>> getEvents(final StationViewData stationViewData) {
        final SCRATCHObservableImpl<OperationResult<List<LocalEventViewData>>> observable = new SCRATCHObservableImpl<>(true);
        // Same flow as getContests, but with the event date pattern.
        final SimpleDateFormat simpleDateFormat = new SimpleDateFormat(stringSource.get(LocalizedString.EVENT_DATE));

        // Keyed by the station's external id, as for contests.
        SCRATCHOperation<LocalEventResponse> operation = iHeartHttpService.get().fetchLocalEvents(((StationViewDataImpl) stationViewData).getStation().externalId());
        operation.didFinishEvent().subscribe(new SCRATCHObservable.Callback<SCRATCHOperationResult<LocalEventResponse>>() {
            @Override
            public void onEvent(SCRATCHObservable.Token subscriptionToken, SCRATCHOperationResult<LocalEventResponse> result) {
                    if (result != null && result.isSuccess() && result.getSuccessValue() != null) {
                        List<LocalEventViewData> eventsViewData = new ArrayList<>();
                        List<LocalEvent> events = result.getSuccessValue().events();

                        if (events != null) {
                            for (LocalEvent event : events) {
                                eventsViewData.add(new LocalEventViewDataImpl(event, simpleDateFormat));
                            }
                        }

                        observable.notifyEvent(new OperationResult<>(eventsViewData, null));
                    } else {
                        observable.notifyEvent(new OperationResult<List<LocalEventViewData>>(null, buildError(result)));
                    }
            }
        });
        operation.start();

        return observable;
    }

    @Override
    public SCRATCHObservable<OperationResult<List<LocalNewsViewData>>> getNews(final StationViewData stationViewData) {
        final SCRATCHObservableImpl<OperationResult<List<LocalNewsViewData>>> observable = new SCRATCHObservableImpl<>(true);

        // News view data takes no formatter, so this flow has no date pattern step; otherwise it
        // mirrors the contest and event fetches.
        SCRATCHOperation<LocalNewsResponse> operation = iHeartHttpService.get().fetchLocalNews(((StationViewDataImpl) stationViewData).getStation().externalId());
        operation.didFinishEvent().subscribe(new SCRATCHObservable.Callback<SCRATCHOperationResult<LocalNewsResponse>>() {
            @Override
            public void onEvent(SCRATCHObservable.Token subscriptionToken, SCRATCHOperationResult<LocalNewsResponse> result) {
                    if (result != null && result.isSuccess() && result.getSuccessValue() != null) {
                        List<LocalNewsViewData> newsViewData = new ArrayList<>();
                        List<LocalNews> allNews = result.getSuccessValue().news();

                        if (allNews != null) {
                            for (LocalNews news : allNews) {
                                newsViewData.add(new LocalNewsViewDataImpl(news));
                            }
                        }

                        observable.notifyEvent(new OperationResult<>(newsViewData, null));
                    } else {
                        observable.notifyEvent(new OperationResult<List<LocalNewsViewData>>(null, buildError(result)));
                    }
            }
        });
        operation.start();

        return observable;
    }


    /**
     * A null result maps to UNKNOWN; a non-null result maps to NO_NETWORK only when
     * HttpErrorHelper classes its errors as a connection error, and otherwise to UNKNOWN.
     */
    private <T> OperationError buildError(SCRATCHOperationResult<T> result) {
        OperationError error;
        if (result != null && HttpErrorHelper.isConnectionError(result.getErrors())) {
            error = OperationError.NO_NETWORK;
        } else {
            error = OperationError.UNKNOWN;
        }
        return error;
    }
}
