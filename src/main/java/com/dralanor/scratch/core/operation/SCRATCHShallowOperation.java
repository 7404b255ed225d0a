/*
 * Operation that does no work of its own: its result is supplied from outside through the dispatch
 * methods, and start does nothing. Only the first dispatched result reaches didFinishEvent
 * subscribers; later ones, including the cancelled result from cancel, are ignored. Cancelables
 * registered by the caller are cancelled by both cancel and cleanupEventsAndCancel.
 */
package com.dralanor.scratch.core.operation;

import com.dralanor.scratch.core.event.SCRATCHCancelable;
import com.dralanor.scratch.core.event.SCRATCHObservable;
import com.dralanor.scratch.core.event.SCRATCHObservableImpl;
import com.dralanor.scratch.core.event.SCRATCHSubscriptionManager;
import com.dralanor.scratch.core.operation.errorhandling.SCRATCHErrorHandlingStrategy;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public class SCRATCHShallowOperation<T> implements SCRATCHOperation<T> {
    private SCRATCHSubscriptionManager subscriptionManager;

    private SCRATCHObservableImpl<SCRATCHOperationResult<T>> didFinishEvent;
    /**
     * Stays null until the first dispatch; compareAndSet on it picks the single result that is
     * delivered, even when threads race.
     */
    private AtomicReference<SCRATCHOperationResult<T>> dispatchedResult;

    public SCRATCHShallowOperation() {
        subscriptionManager = new SCRATCHSubscriptionManager();

        didFinishEvent = new SCRATCHObservableImpl<>(true);
        dispatchedResult = new AtomicReference<>();
    }

    public void registerCancelable(SCRATCHCancelable cancelable) {
        subscriptionManager.add(cancelable);
    }

    @Override
    public void start() {
        // Nothing to start
    }

    /**
     * Cancels registered work first, then dispatches a cancelled result; if a result was already
     * dispatched, that result stands and nothing more is notified.
     */
    @Override
    public void cancel() {
        subscriptionManager.cancel();

        SCRATCHOperationResultResponse<T> resultToDispatch = new SCRATCHOperationResultResponse<>();
        resultToDispatch.initializeAsCancelled();
        dispatchResult(resultToDispatch);
    }

    /**
     * Unlike cancel, this removes subscribers and dispatches no result, so no subscriber is told
     * the operation ended.
     */
    @Override
    public void cleanupEventsAndCancel() {
        didFinishEvent.cleanupSubscriptions();
        subscriptionManager.cancel();
    }

    public void dispatchSuccess(T successResult) {
        dispatchResult(new SCRATCHOperationResultResponse<>(successResult));
    }

    public void dispatchError(SCRATCHOperationError error) {
        dispatchErrors(Collections.singletonList(error));
    }

    public void dispatchErrors(List<SCRATCHOperationError> errorList) {
        SCRATCHOperationResult<T> operationResult = new SCRATCHOperationResultResponse<>(errorList);
        dispatchResult(operationResult);
    }

    public void dispatchResult(SCRATCHOperationResult<T> resultToDispatch) {
        if (dispatchedResult.compareAndSet(null, resultToDispatch)) {
            didFinishEvent.notifyEvent(resultToDispatch);
            // Cleared by the call that notified, after notifying, so listeners see exactly one
            // result.
            didFinishEvent.cleanupSubscriptions();
        }
    }

    @Override
    public SCRATCHObservable<SCRATCHOperationResult<T>> didFinishEvent() {
        return didFinishEvent;
    }

    /**
     * Neither setting is supported here; both setters throw UnsupportedOperationException.
     */
    @Override
    public void setErrorHandlingStrategy(SCRATCHErrorHandlingStrategy errorHandlingStrategy) {
        throw new UnsupportedOperationException("Error handling strategy not supported by SCRATCHShallowOperation");
    }

    @Override
    public void setDispatchQueue(SCRATCHDispatchQueue dispatchQueue) {
        throw new UnsupportedOperationException("Unsupported: Please specify dispatch queue to use when registering to 'didFinish().subscribe()'");
    }
}
