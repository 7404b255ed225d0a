/*
 * Retries a failed operation after a growing delay until a retry budget is spent. Each
 * generateOutcome call uses one unit of budget and moves to the next delay, then returns either a
 * dispatch-errors outcome or a RetryAfterDelayOutcome that carries that delay. Budget and delay
 * index live on the strategy instance, so all outcomes from one instance count against the same
 * limit. The outcome's retry notifies listeners once, then restarts now or after a timer.
 */
package com.dralanor.scratch.core.operation.errorhandling;

import com.dralanor.scratch.core.Validate;
import com.dralanor.scratch.core.event.SCRATCHCancelableManager;
import com.dralanor.scratch.core.operation.SCRATCHOperationError;
import com.dralanor.scratch.core.timer.SCRATCHTimer;
import com.dralanor.scratch.core.timer.SCRATCHTimerCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Retries after an incremental delay, up to a maximum retry count.
 */
public class SCRATCHRetryAfterDelayErrorHandlingStrategy extends SCRATCHAbstractErrorHandlingStrategy implements SCRATCHErrorHandlingStrategy {

    /**
     * Passing this as maxRetryCount means the count is never decremented and the limit is never
     * reached.
     */
    public static final int NO_MAXIMUM_RETRY_COUNT_LIMIT = Integer.MAX_VALUE;
    private static final int NO_RETRY_DELAY = 0;
    protected static final int DEFAULT_RETRY_DELAY_MS = (int) TimeUnit.SECONDS.toMillis(5);

    /**
     * Decremented on each generateOutcome call; a retry is allowed while the count is 0 or above
     * after the decrement.
     */
    private int remainingRetryCount = 1;
    private List<Integer> timeToWaitBeforeRetriesInMs = new ArrayList<Integer>();
    /**
     * Index into the delay list, incremented on every generateOutcome call, including calls that
     * end up dispatching the errors.
     */
    private int currentRetryCount = 0;

    protected final SCRATCHTimer.Factory timerFactory;

    public SCRATCHRetryAfterDelayErrorHandlingStrategy(int maxRetryCount, SCRATCHTimer.Factory timerFactory) {
        this.remainingRetryCount = maxRetryCount;
        this.timerFactory = timerFactory;
        prepareIncrementalDelayBeforeRetries();
    }

    /**
     * Default schedule of 5000, 10000, 20000, 30000 and 60000 ms; any later retry reuses 60000.
     */
    private void prepareIncrementalDelayBeforeRetries() {
        this.timeToWaitBeforeRetriesInMs.clear();
        this.timeToWaitBeforeRetriesInMs.add(DEFAULT_RETRY_DELAY_MS);
        this.timeToWaitBeforeRetriesInMs.add(DEFAULT_RETRY_DELAY_MS * 2);
        this.timeToWaitBeforeRetriesInMs.add(DEFAULT_RETRY_DELAY_MS * 4);
        this.timeToWaitBeforeRetriesInMs.add(DEFAULT_RETRY_DELAY_MS * 6);
        this.timeToWaitBeforeRetriesInMs.add(DEFAULT_RETRY_DELAY_MS * 12);
    }

    @Override
    public Outcome generateOutcome(SCRATCHRestartable restartable, List<SCRATCHOperationError> errors) {
        // With maxRetryCount 2, the first call leaves 1 and retries after 5000 ms, the second
        // leaves 0 and retries after 10000 ms, and the third leaves -1 and dispatches;
        // maxRetryCount 0 dispatches on the first call.
        if (remainingRetryCount != NO_MAXIMUM_RETRY_COUNT_LIMIT) {
            remainingRetryCount--;
        }

        int currentRetryDelayInMs = getNextRetryDelayInMs();

        return maximumRetryLimitReached() // All retry count have been consumed
                || !shouldRetryForErrors(errors) // Should not retry, error is final
                ? new SCRATCHDispatchErrorsOutcome(restartable, errors, this) // No retry, the errors are dispatched as is
                : createOutcome(restartable, errors, this, timerFactory, currentRetryDelayInMs);
    }

    protected Outcome createOutcome(SCRATCHRestartable restartable, List<SCRATCHOperationError> errors, RetryListener retryListener, SCRATCHTimer.Factory timerFactory, int delayBeforeRetryInMs) {
        return new RetryAfterDelayOutcome(restartable, errors, this, timerFactory, delayBeforeRetryInMs);
    }

    private boolean maximumRetryLimitReached() {
        return remainingRetryCount != NO_MAXIMUM_RETRY_COUNT_LIMIT && remainingRetryCount < 0;
    }

    /**
     * Replaces the whole schedule; with an empty list the next delay lookup uses index -1 and
     * throws IndexOutOfBoundsException.
     */
    public void setTimeToWaitBeforeRetriesInMs(List<Integer> timeToWaitBeforeRetriesInMs) {
        this.timeToWaitBeforeRetriesInMs = timeToWaitBeforeRetriesInMs;
    }

    /**
     * Hook for subclasses to mark errors as final; the base treats every error list as retryable.
     */
    protected boolean shouldRetryForErrors(List<SCRATCHOperationError> errors) {
        return true;
    }

    protected int getNextRetryDelayInMs() {
        int retryIndex = currentRetryCount;
        // Returns the last retry delay once the end of the list of retry delays is reached
        if (retryIndex >= timeToWaitBeforeRetriesInMs.size()) {
            retryIndex = timeToWaitBeforeRetriesInMs.size() - 1;
        }
        currentRetryCount++;
        return timeToWaitBeforeRetriesInMs.get(retryIndex);
    }

    public static class RetryAfterDelayOutcome extends Outcome {

        private SCRATCHTimer delayedRetryTimer;
        private final SCRATCHTimer.Factory timerFactory;
        private final long timeToWaitBeforeRetryInMs;

        public RetryAfterDelayOutcome(SCRATCHRestartable restartable, List<SCRATCHOperationError> errors, RetryListener retryListener, SCRATCHTimer.Factory timerFactory, int timeToWaitBeforeRetryInMs) {
            super(restartable, errors, retryListener);
            setShouldRetryExecution(true); // This outcome will always retry since it has the delayed retry logic implemented
            this.timerFactory = timerFactory;
            this.timeToWaitBeforeRetryInMs = timeToWaitBeforeRetryInMs;
        }

        @Override
        public void retry() {
            // Notifies the retry listener first, at most once per outcome, before any restart or
            // scheduling.
            super.retry();
            // A zero delay or a null timer factory restarts right away; restart() runs doRestart
            // only on its first call.
            if (timeToWaitBeforeRetryInMs == NO_RETRY_DELAY || null == timerFactory) {
                restart();
            } else {
                Validate.isTrue(delayedRetryTimer == null, "DelayedRetryTimer should be null");
                delayedRetryTimer = timerFactory.createNew();
                delayedRetryTimer.schedule(new SCRATCHTimerCallback() {
                    @Override
                    public void onTimeCompletion() {
                        // In this class shouldDelayExecution is false, so the timer firing leads
                        // to the guarded restart; a subclass that returns true goes back through
                        // retry.
                        if (shouldDelayExecution()) {
                            retry();
                        } else {
                            restart();
                        }
                    }
                }, timeToWaitBeforeRetryInMs);
            }
        }

        @Override
        protected void doRestart() {
            // Stops any pending timer before the restartable is restarted.
            SCRATCHCancelableManager.safeCancel(delayedRetryTimer);
            super.doRestart();
        }

        @Override
        public void cancel() {
            SCRATCHCancelableManager.safeCancel(delayedRetryTimer);
        }

        /**
         * Stops the pending timer without marking the outcome as restarted, so a subclass can call
         * doRestart itself later.
         */
        protected void pauseTimer() {
            SCRATCHCancelableManager.safeCancel(delayedRetryTimer);
        }

        protected boolean shouldDelayExecution() {
            return false;
        }

    }

}
