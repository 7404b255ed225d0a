/*
 * Runs its work once start() is called and publishes the outcome on didFinishEvent. The error
 * handling strategy and the dispatch queue are set on the operation itself.
 */
package com.dralanor.scratch.core.operation;

import com.dralanor.scratch.core.event.SCRATCHCancelable;
import com.dralanor.scratch.core.event.SCRATCHObservable;
import com.dralanor.scratch.core.operation.errorhandling.SCRATCHErrorHandlingStrategy;

/**
 * Work that, once started, reports its result through didFinishEvent.
 */
public interface SCRATCHOperation<T> extends SCRATCHCancelable {
    void start();

    void cleanupEventsAndCancel();

    SCRATCHObservable<SCRATCHOperationResult<T>> didFinishEvent();

    void setErrorHandlingStrategy(SCRATCHErrorHandlingStrategy errorHandlingStrategy);

    void setDispatchQueue(SCRATCHDispatchQueue dispatchQueue);
}
