/*
 * Outcome that keeps the base default shouldRetryExecution of false, starts no timer and holds
 * only the copied errors to be dispatched.
 */
package com.dralanor.scratch.core.operation.errorhandling;

import com.dralanor.scratch.core.operation.SCRATCHOperationError;

import java.util.List;

// Outcome that dispatches the errors as is, without any retry.
public class SCRATCHDispatchErrorsOutcome extends SCRATCHErrorHandlingStrategy.Outcome {

    public SCRATCHDispatchErrorsOutcome(SCRATCHRestartable restartable, List<SCRATCHOperationError> errors, SCRATCHErrorHandlingStrategy.RetryListener retryListener) {
        super(restartable, errors, retryListener);
    }

    @Override
    public void retry() {
        // Calling retry throws a RuntimeException, so no retry listener is notified and the
        // restartable is not restarted.
        throw new RuntimeException("Should not retry since all errors should be dispatched as is.");
    }

    /**
     * Nothing to stop, since this outcome never schedules work.
     */
    @Override
    public void cancel() {

    }
}
