/*
 * Strategy that never retries: every generateOutcome call yields a dispatch-errors outcome, and
 * one shared instance is offered because the constructor is private.
 */
package com.dralanor.scratch.core.operation.errorhandling;

import com.dralanor.scratch.core.operation.SCRATCHOperationError;

import java.util.List;

public class SCRATCHErrorHandlingStrategyImplDispatchAllErrors extends SCRATCHAbstractErrorHandlingStrategy implements SCRATCHErrorHandlingStrategy {

    /**
     * Created once when the class loads, so its single retry-listener registry is shared by
     * everyone who calls getSharedInstance.
     */
    private static SCRATCHErrorHandlingStrategy sharedInstance = new SCRATCHErrorHandlingStrategyImplDispatchAllErrors();

    private SCRATCHErrorHandlingStrategyImplDispatchAllErrors() {
    }

    public static SCRATCHErrorHandlingStrategy getSharedInstance() {
        return sharedInstance;
    }

    @Override
    public Outcome generateOutcome(SCRATCHRestartable restartable, List<SCRATCHOperationError> errors) {
        return new SCRATCHDispatchErrorsOutcome(restartable, errors, this);
    }
}
