/*
 * Runs one-shot delays on a daemon java.util.Timer, and each schedule call replaces any pending
 * one with a new Timer. When the delay expires, the callback runs through the factory's
 * synchronized onTimerCompleted, so callbacks from timers of the same factory never overlap. fire
 * runs the stored callback at once on the caller's thread and then cancels.
 */
package com.dralanor.scratch.core.timer;

import java.util.Timer;
import java.util.TimerTask;

public class AndroidScratchTimer implements SCRATCHTimer {
    private AndroidScratchTimer.Factory factory;
    private Timer timer;
    private SCRATCHTimerCallback callback;

    public AndroidScratchTimer(AndroidScratchTimer.Factory factory) {
        this.factory = factory;
    }

    @Override
    public void schedule(final SCRATCHTimerCallback callback, long delay) {
        // Cancelling first means only the latest schedule can ever run.
        cancel();

        this.callback = callback;

        // The daemon flag keeps a pending timer from holding the JVM open.
        final Timer taskTimer = new Timer(AndroidScratchTimer.class.getSimpleName(), true);

        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                AndroidScratchTimer.this.factory.onTimerCompleted(callback);
                // A callback that scheduled again holds a new timer, which stays cancelable.
                if (timer == taskTimer) {
                    timer = null;
                }
            }
        };

        timer = taskTimer;
        timer.schedule(task, delay);
    }

    @Override
    public synchronized void cancel() {
        Timer localTimerCopy = timer;

        // Clearing the callback makes a later fire do nothing. The pending task uses its own
        // captured callback, so the Timer itself must be cancelled.
        callback = null;
        timer = null;

        if (localTimerCopy != null) {
            localTimerCopy.cancel();
            localTimerCopy.purge();
        }
    }

    @Override
    public void fire() {
        if (callback != null) {
            callback.onTimeCompletion();
        }
        cancel();
    }

    public static class Factory implements SCRATCHTimer.Factory {

        @Override
        public SCRATCHTimer createNew() {
            return new AndroidScratchTimer(this);
        }

        /**
         * Synchronized on the factory, so timer threads run their callbacks one at a time.
         */
        public synchronized void onTimerCompleted(SCRATCHTimerCallback callback) {
            callback.onTimeCompletion();
        }

    }
}
