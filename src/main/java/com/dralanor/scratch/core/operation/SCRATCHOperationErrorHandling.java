package com.dralanor.scratch.core.operation;

import com.dralanor.scratch.core.event.SCRATCHObservable;
import com.dralanor.scratch.core.operation.errorhandling.SCRATCHErrorHandlingStrategy;
import com.dralanor.scratch.core.operation.errorhandling.SCRATCHRestartable;

/**
 * Operation {@link com.dralanor.scratch.core.operation.SCRATCHOperation}
 * that allows for retries and restarts when there are errors.
 *
 * Each restart/retry creates a new operation using the configured {@link OperationFactory}
 *
 * If an error occurs, the configured {@link com.dralanor.scratch.core.operation.errorhandling.SCRATCHErrorHandlingStrategy}
 * is used to determine if the operation should be restarted or fail and dispatched.
 *
 * @param <T> The type of this operation result.
 */
public class SCRATCHOperationErrorHandling<T> extends SCRATCHShallowOperation<T> {

    /**
     * Callback used by {@link SCRATCHOperationErrorHandling} so it can create new operations if restarts or retries occurs.
     */
    public interface OperationFactory<T> {
        SCRATCHOperation<T> createNewOperation();
    }

    private final OperationFactory<T> factory;
    private final SCRATCHErrorHandlingStrategy errorHandlingStrategy;

    /**
     * Creates a new {@link SCRATCHOperationErrorHandling} with a {@link com.dralanor.scratch.core.operation.errorhandling.SCRATCHErrorHandlingStrategy} and an {@link com.dralanor.scratch.core.operation.SCRATCHOperationErrorHandling.OperationFactory}
     */
    public SCRATCHOperationErrorHandling(OperationFactory<T> factory, SCRATCHErrorHandlingStrategy errorHandlingStrategy) {
        this.factory = factory;
        this.errorHandlingStrategy = errorHandlingStrategy;
    }

    @Override
    public void start() {
        // super.start() runs first, before the inner operation is created or started.
        super.start();
        // Every start, including each restart, gets a fresh operation from the factory; a finished
        // operation is never reused.
        final SCRATCHOperation<T> newOperation = factory.createNewOperation();
        newOperation.didFinishEvent().subscribe(new SCRATCHObservable.Callback<SCRATCHOperationResult<T>>() {
            @Override
            public void onEvent(SCRATCHObservable.Token subscriptionToken, SCRATCHOperationResult<T> operationResult) {
                // Successes and cancellations go straight to dispatchResult. Only real failures
                // reach the strategy.
                if (!operationResult.isSuccess() && !operationResult.isCancelled()) {
                    SCRATCHErrorHandlingStrategy.Outcome newOutcome = errorHandlingStrategy.generateOutcome(new SCRATCHRestartable() {
                        @Override
                        public void restart() {
                            // Restarting re-enters start(), so a new inner operation and a new
                            // subscription are made each time.
                            SCRATCHOperationErrorHandling.this.start();
                        }
                    }, operationResult.getErrors());
                    // Registered so cancelling this operation also cancels a pending retry.
                    registerCancelable(newOutcome);
                    if (newOutcome.shouldRetryExecution()) {
                        newOutcome.retry();
                    } else {
                        // The strategy's translated errors are dispatched, not the inner
                        // operation's raw errors.
                        dispatchErrors(newOutcome.getTranslatedErrors());
                    }
                } else {
                    dispatchResult(operationResult);
                }
            }
        });

        // The subscription is in place before start(), so a synchronous finish is not missed.
        registerCancelable(newOperation);
        newOperation.start();
    }
}
