package com.dralanor.scratch.core.operation;

import com.dralanor.scratch.core.Validate;
import com.dralanor.scratch.core.event.SCRATCHCancelableManager;
import com.dralanor.scratch.core.event.SCRATCHObservable;
import com.dralanor.scratch.core.event.SCRATCHObservableImpl;
import com.dralanor.scratch.core.operation.errorhandling.SCRATCHErrorHandlingStrategy;
import com.dralanor.scratch.core.operation.errorhandling.SCRATCHErrorHandlingStrategyImplDispatchAllErrors;
import com.dralanor.scratch.core.operation.errorhandling.SCRATCHRestartable;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Base abstract class that can be extended in order to create a new operation.
 *
 * Subclasses provide the empty operation result and the work done in internalRun.
 */
public abstract class SCRATCHAbstractOperation<T> implements
        SCRATCHOperation<T>,
        SCRATCHQueueTask,
        SCRATCHRestartable {

    protected SCRATCHObservableImpl<SCRATCHOperationResult<T>> didFinishEvent = new SCRATCHObservableImpl<SCRATCHOperationResult<T>>(true);
    protected AtomicBoolean isCancelledField = new AtomicBoolean(false);
    /**
     * Set by the first dispatchResult call. Any result passed in after that is ignored until the
     * operation is restarted.
     */
    protected AtomicBoolean resultDispatched = new AtomicBoolean(false);
    protected SCRATCHQueueTask.Priority priority = SCRATCHQueueTask.Priority.NORMAL;
    protected final SCRATCHOperationQueue operationQueue;
    protected SCRATCHDispatchQueue dispatchQueue;

    protected SCRATCHErrorHandlingStrategy errorHandlingStrategy;
    protected SCRATCHErrorHandlingStrategy.Outcome pendingInRetryOutcome;

    /**
     * The operation queue is where the operation runs; the dispatch queue is where its result
     * is delivered. Both may be the same queue.
     */
    public SCRATCHAbstractOperation(SCRATCHOperationQueue operationQueue, SCRATCHDispatchQueue dispatchQueue) {
        // Both queues must be non-null here. SCRATCHBaseOperation substitutes the synchronous
        // queue before calling this constructor.
        Validate.notNull(operationQueue);
        Validate.notNull(dispatchQueue);
        this.operationQueue = operationQueue;
        this.dispatchQueue = dispatchQueue;
        errorHandlingStrategy = SCRATCHErrorHandlingStrategyImplDispatchAllErrors.getSharedInstance();
    }

    /**
     * Sets the error handling strategy applied by the operation. A default error handling strategy is
     * provided (see constructor).
     *
     * @param errorHandlingStrategy the error handling strategy applied to operation failures.
     */
    @Override
    public void setErrorHandlingStrategy(SCRATCHErrorHandlingStrategy errorHandlingStrategy) {
        Validate.notNull(errorHandlingStrategy);
        this.errorHandlingStrategy = errorHandlingStrategy;
    }

    /**
     * Use this instead of run. Adds the operation to the operation queue given in the constructor.
     */
    @Override
    public void start() {
        operationQueue.add(this);
    }

    /**
     * Restart the operation on the same operation queue.
     */
    @Override
    public void restart() {
        resultDispatched.set(false);
        start();
    }

    /**
     * Cancel the operation and any pending retry. A result dispatched afterwards is replaced by a
     * cancelled result.
     */
    @Override
    public void cancel() {
        isCancelledField.set(true);
        // The flag is set first. A retry that still reaches run() then dispatches a cancelled
        // result instead of running again.
        SCRATCHCancelableManager.safeCancel(pendingInRetryOutcome);
    }

    /**
     * Cleanup all the listeners on events and cancel the operation.
     */
    @Override
    public void cleanupEventsAndCancel() {
        // Subscriptions are dropped before cancelling, so no listener receives the cancelled
        // result that a pending run or dispatch may still produce.
        cleanupEvents();
        cancel();
    }

    public void cleanupEvents() {
        didFinishEvent.cleanupSubscriptions();
    }

    @Override
    public SCRATCHObservable<SCRATCHOperationResult<T>> didFinishEvent() {
        return didFinishEvent;
    }

    /**
     * Called by the operation queue; dispatches a cancelled result if the operation was cancelled.
     */
    @Override
    public void run() {
        // Cancellation is only checked here, before work starts. Once internalRun is underway, it
        // is seen through isCancelled() or replaced at delivery.
        if (isCancelledField.get()) {
            dispatchResult(createCancelledOperationResult());
        } else {
            internalRun();
        }
    }

    @Override
    public SCRATCHQueueTask.Priority getPriority() {
        return priority;
    }

    public void setPriority(SCRATCHQueueTask.Priority priority) {
        this.priority = priority;
    }

    /**
     * Sets the queue on which the result is dispatched. A null queue falls back to the
     * synchronous queue.
     */
    @Override
    public synchronized void setDispatchQueue(SCRATCHDispatchQueue dispatchQueue) {
        this.dispatchQueue = dispatchQueue == null ? SCRATCHSynchronousQueue.getInstance() : dispatchQueue;
    }

    protected void dispatchOperationResultWithError(SCRATCHOperationError operationError) {
        dispatchOperationResultWithErrors(Collections.singletonList(operationError));
    }

    protected void dispatchOperationResultWithErrors(List<SCRATCHOperationError> operationErrors) {
        SCRATCHOperationResult<T> operationResult = createOperationResultWithErrors(operationErrors);
        dispatchResult(operationResult);
    }

    protected SCRATCHOperationResult<T> createOperationResultWithErrors(List<SCRATCHOperationError> operationErrors) {
        SCRATCHOperationResult<T> operationResult = createEmptyOperationResult();
        // The result comes from the subclass' createEmptyOperationResult, so it has the subclass'
        // result type.
        operationResult.initializeWithErrors(operationErrors);
        return operationResult;
    }

    protected SCRATCHOperationResult<T> createCancelledOperationResult() {
        SCRATCHOperationResult<T> operationResult = createEmptyOperationResult();
        operationResult.initializeAsCancelled();
        return operationResult;
    }

    protected abstract SCRATCHOperationResult<T> createEmptyOperationResult();

    protected void dispatchCancelledOperationResult() {
        SCRATCHOperationResult<T> operationResult = createCancelledOperationResult();
        dispatchResult(operationResult);
    }

    protected abstract void internalRun();

    /**
     * Dispatch an error or successful operation result, only once. Errors go through the error
     * handling strategy, which may retry the operation instead.
     **/
    protected void dispatchResult(final SCRATCHOperationResult<T> operationResult) {
        // getAndSet checks and marks in one atomic step. When two threads dispatch concurrently,
        // only one proceeds.
        if (!resultDispatched.getAndSet(true)) {
            //Cancel current retry if there is any pending.
            if (pendingInRetryOutcome != null) {
                pendingInRetryOutcome.cancel();
            }
            pendingInRetryOutcome = null;
            if (operationResult.hasErrors()) {
                SCRATCHErrorHandlingStrategy.Outcome outcome = errorHandlingStrategy.generateOutcome(this, operationResult.getErrors());

                //Populate operation result with the errors the strategy returned.
                operationResult.initializeWithErrors(outcome.getTranslatedErrors());

                if (outcome.shouldRetryExecution()) {
                    // Kept so cancel() can stop the retry before it runs.
                    pendingInRetryOutcome = outcome;
                    pendingInRetryOutcome.retry();
                } else {
                    dispatchQueue.add(new SCRATCHQueueTask() {
                        @Override
                        public void run() {
                            // Cancellation is checked again at delivery time, because cancel() may
                            // happen after dispatch but before the dispatch queue runs this task.
                            // Listeners then get a cancelled result.
                            SCRATCHOperationResult<T> finalOperationResult = !isCancelledField.get() ? operationResult : createCancelledOperationResult();
                            callDidFinishCallback(finalOperationResult);
                        }

                        @Override
                        public SCRATCHQueueTask.Priority getPriority() {
                            // The delivery task carries the operation's priority, so an
                            // ExecutorQueue delivers it on the same pool.
                            return priority;
                        }
                    });
                }
            } else {
                dispatchQueue.add(new SCRATCHQueueTask() {
                    @Override
                    public void run() {
                        SCRATCHOperationResult<T> finalOperationResult = !isCancelledField.get() ? operationResult : createCancelledOperationResult();
                        callDidFinishCallback(finalOperationResult);
                    }

                    @Override
                    public SCRATCHQueueTask.Priority getPriority() {
                        return priority;
                    }
                });
            }
        }
    }

    /**
     * Dispatch a successful result.
     **/
    protected void dispatchSuccess(T data) {
        // Always wraps the data in SCRATCHOperationResultResponse, whatever
        // createEmptyOperationResult returns.
        dispatchResult(new SCRATCHOperationResultResponse<T>(data));
    }

    /**
     * Returns whether the current operation is cancelled.
     */
    protected boolean isCancelled() {
        return isCancelledField.get();
    }

    private void callDidFinishCallback(SCRATCHOperationResult<T> finalOperationResult) {
        didFinishEvent.notifyFinalEvent(finalOperationResult);
    }
}
