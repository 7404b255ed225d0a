package com.dralanor.scratch.core.operation;

import java.util.List;

/**
 * The outcome of an operation: a success value, errors, or cancelled.
 */
public interface SCRATCHOperationResult<T> {
    boolean isCancelled();

    boolean isExecuted();

    boolean hasErrors();

    List<SCRATCHOperationError> getErrors();

    void initializeWithErrors(List<SCRATCHOperationError> errors);

    void initializeWithSingleError(SCRATCHOperationError error);

    void initializeAsCancelled();

    void initializeAsSuccess();

    boolean isSuccess();

    T getSuccessValue();
}
