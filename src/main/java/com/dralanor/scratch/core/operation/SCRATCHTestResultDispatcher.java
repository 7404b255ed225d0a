/*
 * Result dispatcher for tests that records instead of acting: each dispatch of any kind stores the
 * result as the latest and adds one to a counter, so a test can check what a continuation
 * dispatched and how often.
 */
package com.dralanor.scratch.core.operation;

import java.util.Collections;
import java.util.List;

public class SCRATCHTestResultDispatcher<TOutput> implements SCRATCHContinuation.ResultDispatcher<TOutput> {
    private SCRATCHOperationResult<TOutput> lastDispatchedResult;
    private int dispatchedResultCount;

    @Override
    public void dispatchResult(SCRATCHOperationResult<TOutput> continuationOperationResult) {
        lastDispatchedResult = continuationOperationResult;
        dispatchedResultCount++;
    }

    @Override
    public void dispatchSuccess(TOutput successResult) {
        dispatchResult(new SCRATCHOperationResultResponse<>(successResult));
    }

    @Override
    public void dispatchErrors(List<SCRATCHOperationError> errors) {
        dispatchResult(new SCRATCHOperationResultResponse<>(errors));
    }

    @Override
    public void dispatchError(SCRATCHOperationError error) {
        dispatchErrors(Collections.singletonList(error));
    }

    public SCRATCHOperationResult<TOutput> getLastDispatchedResult() {
        return lastDispatchedResult;
    }

    /**
     * Requires at least one dispatch first, since lastDispatchedResult stays null until then.
     */
    public TOutput getLastDispatchedResultSuccessValue() {
        return lastDispatchedResult.getSuccessValue();
    }

    public int getDispatchedResultCount() {
        return dispatchedResultCount;
    }

    /**
     * Lets a test reset the counter, for example to zero between checks.
     */
    public void setDispatchedResultCount(int dispatchedResultCount) {
        this.dispatchedResultCount = dispatchedResultCount;
    }
}
