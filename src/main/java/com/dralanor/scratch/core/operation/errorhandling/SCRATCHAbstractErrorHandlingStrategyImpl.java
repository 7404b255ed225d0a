/*
 * Abstract base that inherits retry-listener registration and forwarding, and whose
 * generateOutcome returns null for any restartable and error list.
 */
package com.dralanor.scratch.core.operation.errorhandling;

import com.dralanor.scratch.core.operation.SCRATCHOperationError;

import java.util.List;

public abstract class SCRATCHAbstractErrorHandlingStrategyImpl extends SCRATCHAbstractErrorHandlingStrategy {

    @Override
    public Outcome generateOutcome(SCRATCHRestartable restartable, List<SCRATCHOperationError> errors) {
        return null;
    }
}
