/*
 * Variant of the delayed-retry strategy whose retrying outcomes also follow a connection-type
 * observable. Each outcome subscribes as soon as it is built, before retry is called. A
 * NO_INTERNET event stops the pending timer. The next event with another connection type then
 * restarts the restartable at once instead of waiting out the rest of the delay. Canceling the
 * outcome stops both the timer and the subscription.
 */
package com.dralanor.scratch.core.operation.errorhandling;

import com.dralanor.scratch.core.connectivity.SCRATCHConnectivityService;
import com.dralanor.scratch.core.event.SCRATCHObservable;
import com.dralanor.scratch.core.event.SCRATCHSubscriptionManager;
import com.dralanor.scratch.core.operation.SCRATCHOperationError;
import com.dralanor.scratch.core.timer.SCRATCHTimer;

import java.util.List;

public class SCRATCHRetryAfterDelayWithConnectivityErrorHandlingStrategy extends SCRATCHRetryAfterDelayErrorHandlingStrategy {

    SCRATCHObservable<SCRATCHConnectivityService.ConnectionType> connectionTypeObservable;

    public SCRATCHRetryAfterDelayWithConnectivityErrorHandlingStrategy(int maxRetryCount, SCRATCHTimer.Factory timerFactory, SCRATCHObservable<SCRATCHConnectivityService.ConnectionType> connectionTypeObservable) {
        super(maxRetryCount, timerFactory);
        this.connectionTypeObservable = connectionTypeObservable;
    }

    @Override
    protected Outcome createOutcome(final SCRATCHRestartable restartable, final List<SCRATCHOperationError> errors, RetryListener retryListener, SCRATCHTimer.Factory timerFactory, int delayBeforeRetryInMs) {
        // Only the outcome type changes here; the budget, the delay and the choice to retry still
        // come from the parent's generateOutcome.
        return new RetryAfterDelayWithConnectivityOutcome(
                restartable,
                errors,
                SCRATCHRetryAfterDelayWithConnectivityErrorHandlingStrategy.this,
                timerFactory,
                delayBeforeRetryInMs,
                connectionTypeObservable
        );
    }

    public static class RetryAfterDelayWithConnectivityOutcome extends SCRATCHRetryAfterDelayErrorHandlingStrategy.RetryAfterDelayOutcome {

        /**
         * Holds the connectivity subscription so that cancel can end it.
         */
        SCRATCHSubscriptionManager subscriptionManager = new SCRATCHSubscriptionManager();

        /**
         * True only between a NO_INTERNET event and the next event with another connection type.
         */
        private boolean didCancel = false;

        SCRATCHObservable<SCRATCHConnectivityService.ConnectionType> connectionTypeObservable;

        public RetryAfterDelayWithConnectivityOutcome(SCRATCHRestartable restartable, List<SCRATCHOperationError> errors, RetryListener retryListener, SCRATCHTimer.Factory timerFactory, int timeToWaitBeforeRetryInMs, SCRATCHObservable<SCRATCHConnectivityService.ConnectionType> connectionTypeObservable) {
            super(restartable, errors, retryListener, timerFactory, timeToWaitBeforeRetryInMs);
            this.connectionTypeObservable = connectionTypeObservable;
            listenToConnectivityChanges();
        }

        private void listenToConnectivityChanges() {
            subscriptionManager.add(
                    this.connectionTypeObservable.subscribe(new SCRATCHObservable.Callback<SCRATCHConnectivityService.ConnectionType>() {
                        @Override
                        public void onEvent(SCRATCHObservable.Token subscriptionToken, SCRATCHConnectivityService.ConnectionType connectionType) {
                            if (connectionType == SCRATCHConnectivityService.ConnectionType.NO_INTERNET) {
                                pauseTimer();
                                // Repeated NO_INTERNET events keep the flag true; other connection
                                // types do nothing while it is false.
                                didCancel = true;
                            } else if (didCancel) {
                                // Calls doRestart directly, which cancels any timer and restarts
                                // the restartable without going through restart()'s once-only
                                // flag.
                                doRestart();
                                didCancel = false;
                            }
                        }
                    }));
        }

        @Override
        public void cancel() {
            super.cancel();
            // After the parent stops the timer, the connectivity subscription is canceled as well.
            subscriptionManager.cancel();
        }
    }
}
