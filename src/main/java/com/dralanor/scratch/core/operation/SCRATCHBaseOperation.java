package com.dralanor.scratch.core.operation;

/**
 * Base operation that falls back to the synchronous queue when no operation or dispatch queue
 * is given, and produces SCRATCHOperationResultResponse results.
 */
public abstract class SCRATCHBaseOperation<T> extends SCRATCHAbstractOperation<T> {

    /**
     * With both queues null, the operation runs and delivers its result on the synchronous queue.
     */
    public SCRATCHBaseOperation() {
        this(null, null);
    }

    public SCRATCHBaseOperation(SCRATCHOperationQueue operationQueue, SCRATCHDispatchQueue dispatchQueue) {
        // Null queues are replaced before the superclass constructor's non-null checks run.
        super(SCRATCHSynchronousQueue.nullSafeOperationQueue(operationQueue), SCRATCHSynchronousQueue.nullSafeDispatchQueue(dispatchQueue));
    }

    @Override
    protected SCRATCHOperationResult<T> createEmptyOperationResult() {
        return SCRATCHOperationResultResponse.<T>createEmpty();
    }

    /**Dispatch a successful result. */
    protected void dispatchSuccessResult(T successResult) {
        // Goes through dispatchResult, so only the first result dispatched is delivered.
        SCRATCHOperationResultResponse<T> successfullOperationResult = new SCRATCHOperationResultResponse<T>(successResult);
        dispatchResult(successfullOperationResult);
    }
}
