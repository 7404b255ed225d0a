/*
 * Stands in for a timer in tests and records each schedule call, its delay, its callback and a
 * coarse state, without ever measuring time. A test triggers callbacks with fire, which runs every
 * recorded callback, or with dispatchOnTimeCompletionEvent, which runs only the newest. A flag can
 * also make schedule dispatch at once. The Factory keeps every timer it creates and copies its own
 * flag into each one, and fireAll fires all of them.
 */
package com.dralanor.scratch.core.timer;

import java.util.ArrayList;
import java.util.List;

public class SCRATCHMockTimer implements SCRATCHTimer {
    public int scheduleMethodInvokeCount;
    /**
     * When true, each schedule call runs the newest callback right away and leaves the state
     * COMPLETED.
     */
    public boolean dispatchOnTimeCompletionEventWhenScheduling;
    public int cancelMethodInvokeCount;
    public TimerState currentState = TimerState.STALE;
    public final List<Long> scheduleDelays = new ArrayList<>();
    public final List<SCRATCHTimerCallback> scheduleCallbacks = new ArrayList<>();

    @Override
    public void schedule(SCRATCHTimerCallback callback, long delayMs) {
        ++scheduleMethodInvokeCount;
        scheduleCallbacks.add(callback);
        scheduleDelays.add(delayMs);
        currentState = TimerState.RUNNING;

        if (dispatchOnTimeCompletionEventWhenScheduling) {
            dispatchOnTimeCompletionEvent();
        }
    }

    @Override
    public void cancel() {
        ++cancelMethodInvokeCount;
        // Recorded callbacks are kept, so fire after cancel still runs them.
        currentState = TimerState.CANCELLED;
    }

    @Override
    public void fire() {
        // Runs every recorded callback in scheduling order and removes each one, so a second fire
        // runs only callbacks scheduled after the first one started.
        for (SCRATCHTimerCallback callback : new ArrayList<>(scheduleCallbacks)) {
            callback.onTimeCompletion();
            scheduleCallbacks.remove(callback);
        }
        currentState = TimerState.COMPLETED;
    }

    public void dispatchOnTimeCompletionEvent() {
        currentState = TimerState.COMPLETED;
        if (scheduleCallbacks.size() > 0) {
            // Runs the most recent callback without removing it, so repeated dispatches run it
            // again.
            SCRATCHTimerCallback fibeTimerCallback = scheduleCallbacks.get(scheduleCallbacks.size() - 1);
            fibeTimerCallback.onTimeCompletion();
        }
    }

    public long getSingleScheduleDelays() {
        if (scheduleDelays.size() != 1) {
            // For example, two schedule calls make the size 2, and this throws.
            throw new AssertionError("Expecting only one scheduled delay. Current value = " + scheduleDelays.size());
        }
        return scheduleDelays.get(0);
    }

    public static class Factory implements SCRATCHTimer.Factory {
        public final List<SCRATCHMockTimer> createdTimers = new ArrayList<>();

        @Override
        public SCRATCHTimer createNew() {
            SCRATCHMockTimer mockFibeTimer = new SCRATCHMockTimer();
            createdTimers.add(mockFibeTimer);
            // The flag is copied when the timer is created, so changing the factory's flag later
            // leaves existing timers unchanged.
            mockFibeTimer.dispatchOnTimeCompletionEventWhenScheduling = dispatchOnTimeCompletionEventWhenScheduling;
            return mockFibeTimer;
        }

        public boolean dispatchOnTimeCompletionEventWhenScheduling;

        public void fireAll() {
            for (SCRATCHMockTimer createdTimer : createdTimers) {
                createdTimer.fire();
            }
        }
    }

    public enum TimerState {
        STALE,
        RUNNING,
        CANCELLED,
        COMPLETED
    }
}
