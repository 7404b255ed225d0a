/*
 * Keeps, for each station, an observable of the name of the show airing now. The constructor
 * starts a fetch of all station schedules for the current eight-hour GMT block. On success the
 * schedules are stored and the next fetch is set for the block's end; on failure a retry is set 10
 * seconds out. Each store runs triggerObservables, which pushes the live show name, or an empty
 * string, to each station's observable. It then re-arms a single timer for the nearest show end or
 * start, capped at two hours. Observables are created on first use by either the getter or a
 * notification, so subscribers may arrive before or after data.
 */
package ca.zenvazo.iheartradio.service.impl;

import ca.zenvazo.iheartradio.model.Schedule;
import ca.zenvazo.iheartradio.model.Show;
import ca.zenvazo.iheartradio.model.Station;
import ca.zenvazo.iheartradio.model.response.FetchScheduleResponse;
import ca.zenvazo.iheartradio.service.ShowScheduleService;
import ca.zenvazo.iheartradio.service.http.IHeartHttpService;

import com.dralanor.itch.core.ItchComponent;
import com.dralanor.itch.core.ItchInject;
import com.dralanor.itch.core.ItchProvider;
import com.dralanor.scratch.core.event.SCRATCHObservable;
import com.dralanor.scratch.core.event.SCRATCHObservableImpl;
import com.dralanor.scratch.core.logging.SCRATCHLogger;
import com.dralanor.scratch.core.operation.SCRATCHOperation;
import com.dralanor.scratch.core.operation.SCRATCHOperationResult;
import com.dralanor.scratch.core.timer.SCRATCHTimer;
import com.dralanor.scratch.core.timer.SCRATCHTimerCallback;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

@ItchComponent(ShowScheduleService.class)
public class ShowScheduleServiceImpl implements ShowScheduleService {
    private final static int RETRY_DELAY_MS = 10000;
    private final static String TAG = "Show Schedule";

    /**
     * Keyed by station id, and each entry is created once and then reused. Every caller asking
     * about the same station gets the same observable instance.
     */
    private final Map<String, SCRATCHObservableImpl<String>> stationNameObservables = new HashMap<>();

    private final ItchProvider<IHeartHttpService> iHeartHttpService;
    private final SCRATCHTimer.Factory timerFactory;

    /**
     * Set before a fetch and cleared in its completion callback. While it is set, further
     * refreshSchedules calls return without fetching.
     */
    private boolean refreshInProgress = false;
    private List<Schedule> schedules = new ArrayList<>();
    private SCRATCHTimer triggerObservableTimer = null;

    @ItchInject
    public ShowScheduleServiceImpl(ItchProvider<IHeartHttpService> iHeartHttpService, SCRATCHTimer.Factory timerFactory) {
        this.iHeartHttpService = iHeartHttpService;
        this.timerFactory = timerFactory;
        // A fetch starts as soon as the service is built, before any observable has been
        // requested.
        refreshSchedules();
    }

    @Override
    public SCRATCHObservableImpl<String> showNameObservable(Station station) {
        // The observable may be created here before any schedule names this station. It then
        // receives names once a fetched schedule covers it.
        if (!stationNameObservables.containsKey(station.id())) {
            stationNameObservables.put(station.id(), new SCRATCHObservableImpl<String>(true));
        }
        return stationNameObservables.get(station.id());
    }

    private void notifyShowName(String stationId, String showName) {
        if (!stationNameObservables.containsKey(stationId)) {
            stationNameObservables.put(stationId, new SCRATCHObservableImpl<String>(true));
        }
        SCRATCHLogger.d(TAG, "Show name: " + showName + " for station id: " + stationId);
        stationNameObservables.get(stationId).notifyEventIfChanged(showName);
    }

    /**
     * Refresh the schedules from the http service
     */
    private void refreshSchedules() {
        if (refreshInProgress) {
            return;
        }

        refreshInProgress = true;
        // now is captured once, so the chosen block and the delay computed in the callback use the
        // same instant. The next-refresh delay is measured from this moment, not from when the
        // response arrives.
        final Date now = new Date();

        // Get the eight-hour period containing the current time
        final TimePeriod currentPeriod = currentPeriod(now);

        SCRATCHOperation<FetchScheduleResponse> operation = iHeartHttpService.get().fetchShowSchedules(currentPeriod.startTime, currentPeriod.endTime);

        operation.didFinishEvent().subscribe(new SCRATCHObservable.Callback<SCRATCHOperationResult<FetchScheduleResponse>>() {
            @Override
            public void onEvent(SCRATCHObservable.Token subscriptionToken, SCRATCHOperationResult<FetchScheduleResponse> result) {
                // A failed result, a missing response value and a null schedule list all take the
                // error path. That path retries after RETRY_DELAY_MS, 10 seconds.
                if (!result.isSuccess() || result.getSuccessValue() == null || result.getSuccessValue().schedules() == null) {
                    // The log message falls back through three cases: null errors, an empty error
                    // list, then the first error's message.
                    SCRATCHLogger.d(TAG, "Error downloading schedule: " + (result.getErrors() == null ? "no error" : result.getErrors().isEmpty() ? "empty errors" : result.getErrors().get(0).getMessage()));
                    scheduleNextRefresh(RETRY_DELAY_MS);
                } else {
                    updateSchedules(result.getSuccessValue().schedules());

                    // Schedule the next refresh for the end of the fetched period
                    long delay = currentPeriod.endTime - now.getTime();
                    // Example: a fetch at 05:30 GMT covers the 00:00–08:00 block, so the delay is
                    // 2.5 hours and the next fetch lands at the start of the 08:00 block.
                    scheduleNextRefresh(delay);
                }
                // The flag is cleared on both paths, so the refresh scheduled above is not dropped
                // by the guard at the top of refreshSchedules.
                refreshInProgress = false;
            }
        });

        operation.start();
    }

    /**
     * Update schedule objects
     * @param schedules fetched schedules
     */
    private synchronized void updateSchedules(List<Schedule> schedules) {
        // The whole list is replaced rather than merged. A station missing from the new response
        // gets no further notifications and keeps its last emitted name.
        this.schedules = schedules;
        triggerObservables();
    }

    private synchronized void triggerObservables() {
        // Only one recompute timer is kept. Each call cancels the pending one before arming a new
        // one, whether the call comes from a fresh fetch or from the timer itself.
        if (triggerObservableTimer != null) {
            triggerObservableTimer.cancel();
            triggerObservableTimer = null;
        }

        long now = new Date().getTime();
        // Starts at the two-hour cap and is lowered to the soonest live-show end or upcoming start
        // across all stations.
        long nextShowEndDelay = 2 * 60 * 60 * 1000L; // Never schedule a refresh more than 2 hours from now

        for (Schedule schedule : schedules) {
            if (schedule.shows() != null) {
                boolean liveShowFound = false;
                for (Show show : schedule.shows()) {
                    // Both bounds are strict: a show starting exactly now counts as upcoming, and
                    // one ending exactly now counts as over. The +1 ms added to upcoming starts
                    // puts that start strictly before now at the next run.
                    if (show.startDate() < now && show.endDate() > now) {
                        liveShowFound = true;
                        notifyShowName(schedule.stationId(), show.name());
                        // Example: one show ends in 20 minutes while another station's next show
                        // starts in 5. The delay becomes 5 minutes plus 1 ms.
                        if (show.endDate() - now < nextShowEndDelay) {
                            nextShowEndDelay = show.endDate() - now;
                        }
                    } else if (show.startDate() >= now && show.startDate() - now + 1 < nextShowEndDelay) {
                        // Also recompute just after the earliest upcoming start.
                        nextShowEndDelay = show.startDate() - now + 1;
                    }
                }
                // A schedule with no live show, including one with an empty show list, sends an
                // empty string. A schedule whose show list is null sends nothing at all.
                if (!liveShowFound) {
                    notifyShowName(schedule.stationId(), "");
                }
            }
        }
        SCRATCHLogger.d(TAG, "Next show name refresh in " + nextShowEndDelay / 1000 + " seconds");

        // The timer re-runs triggerObservables against the stored list and does no network fetch.
        triggerObservableTimer = timerFactory.createNew();
        triggerObservableTimer.schedule(new SCRATCHTimerCallback() {
            @Override
            public void onTimeCompletion() {
                triggerObservables();
            }
        }, nextShowEndDelay);
    }

    /**
     * Schedule the next refresh.
     *
     * @param delay time until refresh in milliseconds
     */
    private void scheduleNextRefresh(long delay) {
        SCRATCHLogger.d(TAG, "Schedule next refresh in " + delay/1000 + " seconds");
        // A new timer is created for each refresh, and it is not stored in a field.
        timerFactory.createNew().schedule(new SCRATCHTimerCallback() {
            @Override
            public void onTimeCompletion() {
                refreshSchedules();
            }
        }, delay);
    }

    /**
     * Get the eight-hour GMT period (0h-8h, 8h-16h or 16h-24h) containing the given time
     *
     * @param currentTime time to consider
     * @return time period surrounding the given time
     */
    static TimePeriod currentPeriod(Date currentTime) {
        // All fields are read and set in GMT, so block boundaries fall at 00:00, 08:00 and 16:00
        // GMT whatever the device's time zone.
        Calendar now = Calendar.getInstance();
        now.setTimeZone(TimeZone.getTimeZone("GMT"));
        now.setTime(currentTime);
        // Clearing minutes, seconds and milliseconds leaves only the GMT date. The HOUR_OF_DAY
        // sets below then place each boundary on that date.
        now.set(Calendar.MINUTE, 0);
        now.set(Calendar.SECOND, 0);
        now.set(Calendar.MILLISECOND, 0);

        TimePeriod firstTimePeriod = new TimePeriod();
        TimePeriod secondTimePeriod = new TimePeriod();
        TimePeriod thirdTimePeriod = new TimePeriod();

        now.set(Calendar.HOUR_OF_DAY, 0);
        firstTimePeriod.startTime = now.getTime().getTime();
        now.set(Calendar.HOUR_OF_DAY, 8);
        firstTimePeriod.endTime = now.getTime().getTime();
        secondTimePeriod.startTime = firstTimePeriod.endTime;
        now.set(Calendar.HOUR_OF_DAY, 16);
        secondTimePeriod.endTime = now.getTime().getTime();
        thirdTimePeriod.startTime = secondTimePeriod.endTime;
        // Adding a day and then setting hour 0 gives midnight at the start of the next GMT day,
        // which is the end of the third block.
        now.add(Calendar.DAY_OF_MONTH, 1);
        now.set(Calendar.HOUR_OF_DAY, 0);
        now.set(Calendar.MINUTE, 0);
        now.set(Calendar.SECOND, 0);
        thirdTimePeriod.endTime = now.getTime().getTime();

        // Now let's see where we are
        long currentTimeInMs = currentTime.getTime();
        TimePeriod periodToUse = firstTimePeriod;

        // Example: 10:15 GMT is at or after 08:00 and before 16:00, so the 08:00–16:00 block is
        // returned. 03:00 falls through to the first block, and 20:00 gets the third.
        if (currentTimeInMs >= secondTimePeriod.startTime) {
            if (currentTimeInMs < thirdTimePeriod.startTime) {
                periodToUse = secondTimePeriod;
            } else {
                periodToUse = thirdTimePeriod;
            }
        }

        return periodToUse;
    }

    /**
     * Both values are epoch milliseconds. startTime is inclusive, and endTime equals the start of
     * the following block.
     */
    static class TimePeriod {
        long startTime;
        long endTime;
    }
}
