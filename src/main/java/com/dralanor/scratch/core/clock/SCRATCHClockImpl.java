/*
 * Publishes the current time as three observables that tick on each new second, minute and hour,
 * each driven by its own one-shot timer. The first subscription to an observable adds its unit to
 * a pending set. If the clock is running, that unit then emits at once and schedules a timer for
 * the next unit boundary. Each timer's callback emits and schedules the following timer, so a unit
 * keeps ticking through a chain of timers. stop() cancels the timers but keeps the pending set, so
 * start() can resume every subscribed unit. The last unsubscribe cancels the unit's timer and
 * removes it from the set.
 */
package com.dralanor.scratch.core.clock;

import com.dralanor.scratch.SCRATCHConfiguration;
import com.dralanor.scratch.core.Validate;
import com.dralanor.scratch.core.date.SCRATCHCalendar;
import com.dralanor.scratch.core.date.SCRATCHDateProvider;
import com.dralanor.scratch.core.date.SCRATCHMoment;
import com.dralanor.scratch.core.date.SCRATCHSystemDateProvider;
import com.dralanor.scratch.core.event.SCRATCHCancelableManager;
import com.dralanor.scratch.core.event.SCRATCHObservable;
import com.dralanor.scratch.core.event.SCRATCHObservableImpl;
import com.dralanor.scratch.core.timer.SCRATCHTimer;
import com.dralanor.scratch.core.timer.SCRATCHTimerCallback;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class SCRATCHClockImpl implements SCRATCHClock, SCRATCHObservableImpl.SubscriptionListener {
    /**
     * Filled once in the constructor with one observable for each of SECOND, MINUTE and HOUR; it
     * is never changed afterwards.
     */
    private final Map<SCRATCHCalendar.Unit, SCRATCHObservableImpl<SCRATCHMoment>> tickByObservableForUnit = new HashMap<SCRATCHCalendar.Unit, SCRATCHObservableImpl<SCRATCHMoment>>();
    /**
     * Holds the unit's latest pending timer; callbacks compare against this entry to decide
     * whether to continue the chain.
     */
    private final Map<SCRATCHCalendar.Unit, SCRATCHTimer> tickByTimerForUnit = new HashMap<SCRATCHCalendar.Unit, SCRATCHTimer>();
    /**
     * Units that have at least one subscriber; stop() leaves this set alone so start() can
     * reschedule the same units.
     */
    private final Set<SCRATCHCalendar.Unit> tickByTimerShouldBeScheduledForUnit = new HashSet<>();

    private final SCRATCHTimer.Factory timerFactory;
    private final SCRATCHDateProvider dateProvider;
    /**
     * Starts false, so subscriptions made before start() only add their unit to the pending set.
     */
    private boolean isRunning;

    public SCRATCHClockImpl() {
        this(SCRATCHConfiguration.timerFactory(), new SCRATCHSystemDateProvider());
    }

    public SCRATCHClockImpl(SCRATCHTimer.Factory timerFactory, SCRATCHDateProvider dateProvider) {
        Validate.notNull(timerFactory);
        Validate.notNull(dateProvider);

        this.timerFactory = timerFactory;
        this.dateProvider = dateProvider;

        tickByObservableForUnit.put(SCRATCHCalendar.Unit.SECOND, createTickByObservable());
        tickByObservableForUnit.put(SCRATCHCalendar.Unit.MINUTE, createTickByObservable());
        tickByObservableForUnit.put(SCRATCHCalendar.Unit.HOUR, createTickByObservable());
    }

    /**
     * The delay is measured from the same now used for the emitted tick. If rewindToNearest drops
     * the part below the unit, then for now 12:00:42.300 and MINUTE the next moment is
     * 12:01:00.000 and the delay is 17700 ms.
     */
    private static long getDelayUntilNextMomentForUnitInMs(SCRATCHCalendar.Unit unit, SCRATCHMoment now) {
        return getNextMomentForUnit(unit, now).differenceInMs(now);
    }

    private static SCRATCHMoment getNextMomentForUnit(SCRATCHCalendar.Unit unit, SCRATCHMoment now) {
        SCRATCHMoment nextMoment = null;

        // Only SECOND, MINUTE and HOUR are handled; any other unit leaves nextMoment null.
        switch (unit) {
            case SECOND:
                nextMoment = now.addSeconds(1);
                break;
            case HOUR:
                nextMoment = now.addHours(1);
                break;
            case MINUTE:
                nextMoment = now.addMinutes(1);
                break;
        }

        return getMomentRoundedToNearestForUnit(unit, nextMoment);
    }

    private static SCRATCHMoment getMomentRoundedToNearestForUnit(SCRATCHCalendar.Unit unit, SCRATCHMoment moment) {
        return SCRATCHCalendar.createInstance().rewindToNearest(unit, moment);
    }

    private SCRATCHObservableImpl<SCRATCHMoment> createTickByObservable() {
        SCRATCHObservableImpl<SCRATCHMoment> tickByObservable = new SCRATCHObservableImpl<>(true);
        // Registers this clock for subscription callbacks so that it can start and stop timers as
        // subscribers come and go.
        tickByObservable.setWeakSubscriptionListener(this);
        return tickByObservable;
    }

    @Override
    public synchronized void onSubscribed(SCRATCHObservableImpl observable, boolean isFirstSubscription) {
        // Only the first subscriber starts the timer chain; later subscribers join the chain that
        // is already running.
        if (isFirstSubscription) {
            SCRATCHCalendar.Unit unit = unitForTickByObservable(observable);
            Validate.notNull(unit);

            tickByTimerShouldBeScheduledForUnit.add(unit);
            scheduleNextTickByTimerForUnit(unit, now());
        }
    }

    @Override
    public synchronized void onLastSubscriberUnSubscribe(SCRATCHObservableImpl observable) {
        SCRATCHCalendar.Unit unit = unitForTickByObservable(observable);
        Validate.notNull(unit);

        // remove yields null when no timer is pending, for example while stopped, and that result
        // goes straight to safeCancel.
        SCRATCHCancelableManager.safeCancel(tickByTimerForUnit.remove(unit));
        tickByTimerShouldBeScheduledForUnit.remove(unit);
    }

    /**
     * Identity search over the three entries; returns null for an observable this clock did not
     * create.
     */
    private SCRATCHCalendar.Unit unitForTickByObservable(SCRATCHObservableImpl observable) {
        SCRATCHCalendar.Unit unit = null;

        for (Map.Entry<SCRATCHCalendar.Unit, SCRATCHObservableImpl<SCRATCHMoment>> entry : tickByObservableForUnit.entrySet()) {
            if (entry.getValue() == observable) {
                unit = entry.getKey();
                break;
            }
        }

        return unit;
    }

    @Override
    public synchronized void start() {
        if (!isRunning) {
            isRunning = true;
            scheduleNextTickByTimerForRunningUnits();
        }
    }

    private void scheduleNextTickByTimerForRunningUnits() {
        if (!tickByTimerShouldBeScheduledForUnit.isEmpty()) {
            SCRATCHMoment now = now();

            // Every unit is scheduled from one now, so units that start together share a common
            // reference time.
            for (SCRATCHCalendar.Unit unit : tickByTimerShouldBeScheduledForUnit) {
                scheduleNextTickByTimerForUnit(unit, now);
            }
        }
    }

    @Override
    public synchronized void stop() {
        if (isRunning) {
            isRunning = false;
            stopNextTickByTimers();
        }
    }

    private void stopNextTickByTimers() {
        for (SCRATCHTimer timer : tickByTimerForUnit.values()) {
            timer.cancel();
        }

        tickByTimerForUnit.clear();
    }

    // Emits the current rounded moment, then schedules a timer for the start of the next unit.
    private synchronized void scheduleNextTickByTimerForUnit(SCRATCHCalendar.Unit unit, SCRATCHMoment now) {
        // When stopped, nothing is emitted or scheduled, but the unit stays in the pending set.
        if (isRunning) {
            tickByObservableForUnit.get(unit).notifyEvent(getMomentRoundedToNearestForUnit(unit, now));

            SCRATCHTimer timer = timerFactory.createNew();
            // Replacing the map entry makes any earlier callback for this unit stale, because its
            // timer no longer matches.
            tickByTimerForUnit.put(unit, timer);
            NextTickByTimerCallback callback = new NextTickByTimerCallback(unit);
            // The timer is set after construction because the callback needs it for its identity
            // check before scheduling.
            callback.timer = timer;
            timer.schedule(callback, getDelayUntilNextMomentForUnitInMs(unit, now));
        }
    }

    private SCRATCHMoment now() {
        // Every time read goes through the injected date provider, converted via getTime into a
        // SCRATCHMoment.
        return SCRATCHMoment.createInstance(dateProvider.now().getTime());
    }

    @Override
    public SCRATCHObservable<SCRATCHMoment> tickBySecond() {
        return tickByObservableForUnit.get(SCRATCHCalendar.Unit.SECOND);
    }

    @Override
    public SCRATCHObservable<SCRATCHMoment> tickByMinute() {
        return tickByObservableForUnit.get(SCRATCHCalendar.Unit.MINUTE);
    }

    @Override
    public SCRATCHObservable<SCRATCHMoment> tickByHour() {
        return tickByObservableForUnit.get(SCRATCHCalendar.Unit.HOUR);
    }

    @Override
    public void cancel() {
        // Same as stop(), so a canceled clock can still be started again.
        stop();
    }

    private class NextTickByTimerCallback implements SCRATCHTimerCallback {
        private final SCRATCHCalendar.Unit unit;
        private SCRATCHTimer timer;

        public NextTickByTimerCallback(SCRATCHCalendar.Unit unit) {
            this.unit = unit;
        }

        @Override
        public void onTimeCompletion() {
            // Runs on the timer's thread. Only the unit's current timer continues the chain.
            synchronized (SCRATCHClockImpl.this) {
                // After stop() clears the map, or after another timer replaces this one, the
                // lookup returns null or a different timer, and a late firing is dropped.
                if (tickByTimerForUnit.get(unit) == timer) {
                    scheduleNextTickByTimerForUnit(unit, now());
                }
            }
        }
    }
}
