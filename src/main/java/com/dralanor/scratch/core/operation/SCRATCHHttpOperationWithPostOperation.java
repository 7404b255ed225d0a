/*
 * Starts a wrapped HTTP operation and, once it finishes, converts its success value into another
 * model with a PostOperation. It then dispatches the converted value, an empty result, or the
 * wrapped operation's errors. Cancel also cancels the wrapped operation.
 */
package com.dralanor.scratch.core.operation;

import com.dralanor.scratch.core.event.SCRATCHObservable;

/**
 * An operation that executes an HTTP operation and then executes a Post operation on its result.
 */
public class SCRATCHHttpOperationWithPostOperation<TInternalModel, TExternalModel> extends SCRATCHAbstractOperation {

    public interface PostOperation<TInternalModel, TExternalModel> {
        TExternalModel run(TInternalModel internalModel);
    }

    private SCRATCHHttpOperation<TInternalModel> operation;
    private PostOperation<TInternalModel, TExternalModel> postOperation;

    public SCRATCHHttpOperationWithPostOperation(SCRATCHOperationQueue operationQueue, SCRATCHDispatchQueue dispatchQueue, SCRATCHHttpOperation<TInternalModel> operation, PostOperation<TInternalModel, TExternalModel> postOperation) {
        super(operationQueue, dispatchQueue);
        this.operation = operation;
        this.postOperation = postOperation;
    }

    @Override
    protected void internalRun() {
        if(operation != null) {
            // Subscribing before start means a finish that happens inside start is not missed. The
            // synchronous queue runs the callback on the thread that fires the event, and
            // subscribeOnce limits it to one delivery.
            operation.didFinishEvent().subscribeOnce(new SCRATCHObservable.Callback<SCRATCHOperationResult<TInternalModel>>() {

                @Override
                public void onEvent(SCRATCHObservable.Token subscriptionToken, SCRATCHOperationResult<TInternalModel> eventData) {
                    if(eventData.isSuccess()) {
                        // A null success value skips the PostOperation, so run never receives null
                        // and the caller gets an empty result.
                        if(eventData.getSuccessValue() != null) {
                            dispatchResult(new SCRATCHOperationResultResponse<TExternalModel>(postOperation.run(eventData.getSuccessValue())));
                        } else {
                            dispatchResult(createEmptyOperationResult());
                        }
                    } else {
                        dispatchOperationResultWithErrors(eventData.getErrors());
                    }

                }
            }, SCRATCHSynchronousQueue.getInstance());
            operation.start();

        } else {
            // With no wrapped operation there is nothing to run, so an empty result is dispatched
            // at once.
            dispatchResult(createEmptyOperationResult());
        }
    }

    @Override
    public void cancel() {
        if(operation != null) {
            // The wrapped operation is cancelled first, so it can stop its own work before this
            // operation's own cancel runs.
            operation.cancel();
        }
        super.cancel();
    }

    @Override
    protected SCRATCHOperationResult createEmptyOperationResult() {
        return new SCRATCHOperationResultResponse<TExternalModel>();
    }
}
