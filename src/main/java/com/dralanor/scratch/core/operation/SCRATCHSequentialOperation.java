/*
 * Runs a chain of continuations one after another, feeding each step the result the previous step
 * dispatched, then turns the final result into this operation's own result. Steps are added
 * through beginWith and then continueWith, continueWithSuccess or catchError on the returned
 * links. Each of these appends to one FIFO list on the shared parent and registers the link for
 * cancellation. Running the operation calls executeNext, which removes the first link and hands it
 * a fresh ResultDispatcherImpl; when the step dispatches, that dispatcher stores the result in
 * lastResult and calls executeNext again. Once the list is empty, lastResult is type-checked and
 * dispatched, and steps may share data through captureValue and getCapturedValue.
 */
package com.dralanor.scratch.core.operation;

import com.google.j2objc.annotations.Weak;
import com.dralanor.scratch.core.Validate;
import com.dralanor.scratch.core.event.SCRATCHCancelable;
import com.dralanor.scratch.core.event.SCRATCHSubscriptionManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SCRATCHSequentialOperation<T> extends SCRATCHBaseOperation<T> {
    /**
     * Expected type of the final success value; it is read only by
     * validateSuccessfullValueExpectedType and by the error message in executeNext.
     */
    private final Class<T> successfullResultClass;
    /**
     * Links not yet run, in the order they were added; executeNext removes from the front, so each
     * link runs at most once.
     */
    private List<ChainedContinuation<?, ?>> chainedContinuationList;
    /**
     * Result dispatched by the step that ran last; it is the input of the next step and, once the
     * list is empty, the source of the operation's result.
     */
    private SCRATCHOperationResult<?> lastResult;
    /**
     * Created on the first captureValue call, so it stays null until some step captures a value.
     */
    private Map<Object, Object> capturedValues;
    /**
     * Holds every link ever added, so cancel and dispatchResult can cancel steps that have not run
     * yet.
     */
    protected SCRATCHSubscriptionManager cancelableManager;

    public SCRATCHSequentialOperation(Class<T> successfullResultClass, SCRATCHOperationQueue operationQueue, SCRATCHDispatchQueue dispatchQueue) {
        super(operationQueue, dispatchQueue);

        this.successfullResultClass = successfullResultClass;
        this.chainedContinuationList = new ArrayList<>();
        // Seeds the chain with a response built from a null value, so the first step (typed Void
        // by beginWith) receives a null input, and an operation with no steps finishes with a null
        // success value, which passes the type check.
        this.lastResult = new SCRATCHOperationResultResponse<>((Object) null);
        this.cancelableManager = new SCRATCHSubscriptionManager();
    }

    public SCRATCHSequentialOperation(Class<T> successfullResultClass) {
        this(successfullResultClass, null, null);
    }

    /**
     * Cancels the base operation first, then every registered link; cancelling a link cancels its
     * continuation and clears its parent reference.
     */
    @Override
    public void cancel() {
        super.cancel();
        this.cancelableManager.cancel();
    }

    /**
     * Only starts the chain; every later step is driven from ResultDispatcherImpl, not from here.
     */
    @Override
    protected void internalRun() {
        executeNext();
    }

    @Override
    protected synchronized void dispatchResult(SCRATCHOperationResult<T> operationResult) {
        super.dispatchResult(operationResult);
        // After the result is delivered, cancels the remaining links and empties the list, so no
        // step left in the chain runs once a final result exists.
        cancelableManager.cancel();
        chainedContinuationList.clear();
    }

    /**
     * Chooses one of three paths: a cancelled operation dispatches a cancelled result, an empty
     * list finishes with lastResult, and otherwise the next link runs. A step that dispatches
     * synchronously calls back into this method, so a chain of synchronous steps nests on the
     * stack, and an exception from a later step is wrapped once by each enclosing call.
     */
    @SuppressWarnings("unchecked")
    private void executeNext() {
        try {
            if (isCancelled()) {
                dispatchCancelledOperationResult();
            } else if(chainedContinuationList.isEmpty()){
                dispatchLastResultAsDidFinishEvent();
            } else {
                // Removing before executing means the link has left the list even if its
                // continuation throws or dispatches re-entrantly.
                ChainedContinuation<Object, Object> nextChainedContinuationCopy = (ChainedContinuation<Object, Object>) chainedContinuationList.remove(0);
                // A new dispatcher per step ties that step's dispatch back to this operation.
                executeNextUnchecked(nextChainedContinuationCopy, (SCRATCHOperationResult<Object>) lastResult, new ResultDispatcherImpl<>(this));
            }
        } catch (Throwable ex) {
            // Any throwable, including one thrown by a continuation, is rethrown unchecked with
            // the operation class and the expected result class added to the message.
            throw new RuntimeException("An unexpected error occurred while trying to execute next sequential block:\n"
                    + "SequentialOperation class: " + getClass().getCanonicalName() + "\n"
                    + "Result class: " + successfullResultClass + "\n"
                    + "Cause: " + ex.getMessage(), ex);
        }
    }

    @SuppressWarnings("unchecked")
    private void executeNextUnchecked(ChainedContinuation<Object, Object> nextChainedContinuationCopy, SCRATCHOperationResult<Object> lastResult, ResultDispatcherImpl<Object> objectResultDispatcher) {
        ChainedContinuation<Object, Object> nextChainedContinuation = nextChainedContinuationCopy;
        nextChainedContinuation.execute(lastResult, objectResultDispatcher);
    }

    /**
     * Entry point of a chain; the returned link is used to append further steps, all of which join
     * the same list.
     */
    @SuppressWarnings("unchecked")
    public <TOutput> ChainedContinuation<Void, TOutput> beginWith(SCRATCHContinuation<Void, TOutput> continuation) {
        ChainedContinuation<Void, TOutput> chainedContinuation = new ChainedContinuation<>(this, continuation);
        return addChainedContinuation(chainedContinuation);
    }

    /**
     * Rejects a null link via Validate.notNull; registering before appending means a later cancel
     * reaches the link whether or not it has run.
     */
    protected <TInput,TOutput> ChainedContinuation<TInput, TOutput> addChainedContinuation(ChainedContinuation<TInput,TOutput> chainedContinuation) {
        Validate.notNull(chainedContinuation);

        cancelableManager.add(chainedContinuation);
        chainedContinuationList.add(chainedContinuation);
        return chainedContinuation;
    }

    /**
     * Errors take precedence over cancellation; only an executed result with neither is
     * type-checked and dispatched as success.
     */
    private void dispatchLastResultAsDidFinishEvent() {
        if (lastResult.hasErrors()) {
            dispatchOperationResultWithErrors(lastResult.getErrors());
        } else if (lastResult.isCancelled()) {
            dispatchCancelledOperationResult();
        } else {
            Validate.isTrue(lastResult.isExecuted());
            Object successfullValue = lastResult.getSuccessValue();
            // A value of the wrong type ends the operation with an error instead of being
            // dispatched as success.
            SCRATCHOperationError error = validateSuccessfullValueExpectedType(successfullValue);
            if (error != null) {
                dispatchOperationResultWithError(error);
            } else {
                T castedSuccessfullValue = (T)successfullValue;
                dispatchSuccessResult(castedSuccessfullValue);
            }
        }
    }

    /**
     * Returns null when the value is acceptable, and a null value is always accepted. Example:
     * with Number as the expected class, an Integer passes, while a String yields an SCRATCHError
     * with code 0 naming both classes. The expected class is required only when the value is
     * non-null.
     */
    protected SCRATCHOperationError validateSuccessfullValueExpectedType(Object successfullValue) {
        SCRATCHOperationError error = null;
        if (successfullValue != null) {
            Validate.notNull(successfullResultClass);
            if (!successfullResultClass.isAssignableFrom(successfullValue.getClass())) {
                String errorMessage = String.format(
                        "Cannot automatically convert last sequential block result as OperationResult, " +
                                "class types differs: %s is not assignable from %s",
                        successfullResultClass.getCanonicalName(),
                        successfullValue.getClass().getCanonicalName());
                error = new SCRATCHError(0, errorMessage);
            }
        }

        return error;
    }

    /**
     * Shares a value between steps; the map is created lazily and an existing key is overwritten.
     */
    public void captureValue(Object key, Object value) {
        if (capturedValues == null) {
            capturedValues = new HashMap<>();
        }
        capturedValues.put(key, value);
    }

    /**
     * Requires that captureValue ran at least once, else Validate fails; after that, a key never
     * captured returns null.
     */
    public Object getCapturedValue(Object key) {
        Validate.notNull(capturedValues, "No values has been captured yet.");
        return capturedValues.get(key);
    }

    /**
     * One instance is made per executed step; it funnels every kind of dispatch into
     * dispatchResult, which records the result on the parent and advances the chain.
     */
    private static class ResultDispatcherImpl<T> implements SCRATCHContinuation.ResultDispatcher<T> {
        @Weak
        private SCRATCHSequentialOperation<T> parent;

        public ResultDispatcherImpl(SCRATCHSequentialOperation parent) {
            this.parent = parent;
        }

        @Override
        public void dispatchResult(SCRATCHOperationResult<T> continuationOperationResult) {
            // The parent reference may already have been released
            SCRATCHSequentialOperation<T> localParent = parent;
            if (localParent != null) {
                // Storing the result before calling executeNext is what makes it the next step's
                // input, or the final result if no step remains.
                localParent.lastResult = continuationOperationResult;
                localParent.executeNext();
            }
        }

        @Override
        public void dispatchSuccess(T successResult) {
            dispatchResult(new SCRATCHOperationResultResponse<>(successResult));
        }

        @Override
        public void dispatchErrors(List<SCRATCHOperationError> errors) {
            dispatchResult(new SCRATCHOperationResultResponse<T>(errors));
        }

        @Override
        public void dispatchError(SCRATCHOperationError error) {
            dispatchErrors(Collections.singletonList(error));
        }
    }

    /**
     * One step of the chain: it wraps a continuation and holds the parent so further steps join
     * the same operation. The parent is cleared once the step has executed or been cancelled, so
     * continueWith, continueWithSuccess, catchError and startSequence must be called on a link
     * before that.
     */
    public static class ChainedContinuation<TInput, TOutput> implements SCRATCHCancelable {
        private SCRATCHSequentialOperation parent;
        protected SCRATCHContinuation<TInput, TOutput> continuation;

        public ChainedContinuation(SCRATCHSequentialOperation parent, SCRATCHContinuation<TInput, TOutput> continuation) {
            Validate.notNull(parent);
            Validate.notNull(continuation);

            this.parent = parent;
            this.continuation = continuation;
        }

        /**
         * Adds a step that runs whatever the previous result was, receiving that result unchanged.
         */
        public <TNewOutputResult> ChainedContinuation<TOutput, TNewOutputResult> continueWith(SCRATCHContinuation<TOutput, TNewOutputResult> continuation) {
            ChainedContinuation<TOutput, TNewOutputResult> chainedContinuation = new ChainedContinuation<>(parent, continuation);
            parent.addChainedContinuation(chainedContinuation);
            return chainedContinuation;
        }

        /**
         * Triggers the execution of the sequence synchronously
         * or enqueues it in the SequenceOperation operation queue.
         */
        public void startSequence() {
            // Every link shares the same parent, so calling this on any link starts the whole
            // chain.
            parent.start();
        }

        /**
         * This method can be used when you are only interested of the success result of a future.
         * If the BaseSequentialOperation previous block was unsuccessfull,
         * the errors will be automatically dispatched as the operation result.
         *
         * @param continuation the continuation that will only be executed when
         *                     the BaseSequentialOperation previous block was succesfull.
         */
        public <TNewOutputResult> ChainedContinuation<TOutput, TNewOutputResult> continueWithSuccess(SCRATCHContinuation<TOutput, TNewOutputResult> continuation) {
            Validate.notNull(continuation);

            ChainedContinuation<TOutput, TNewOutputResult> successfullChainedContinuation = new SuccessfullChainedContinuation<>(parent, continuation);
            parent.addChainedContinuation(successfullChainedContinuation);
            return successfullChainedContinuation;
        }

        /**
         * this method can be used when you are only interested of the errors.
         * If the BaseSequentialOperation previous block had no errors,
         * a result with a null success value will be dispatched instead.
         *
         * @param continuation the continuation that will only be executed when
         *                     the BaseSequentialOperation previous block returned errors.
         */
        public <TNewOutputResult> ChainedContinuation<TOutput, TNewOutputResult> catchError(SCRATCHContinuation<TOutput, TNewOutputResult> continuation) {
            ChainedContinuation<TOutput, TNewOutputResult> errorOnly = new ErrorOnlyChainedContinuation<>(parent, continuation);
            parent.addChainedContinuation(errorOnly);
            return errorOnly;
        }

        /**
         * Passes the previous result to the continuation, which decides when and what to dispatch
         * through the given dispatcher.
         */
        @SuppressWarnings("unchecked")
        void execute(SCRATCHOperationResult<TInput> previousResult, SCRATCHContinuation.ResultDispatcher<TOutput> resultDispatcher) {
            continuation.then(previousResult, resultDispatcher);
            removeReferenceToParent();
        }

        @Override
        public void cancel() {
            continuation.cancel();
            removeReferenceToParent();
        }

        protected void removeReferenceToParent() {
            this.parent = null;
        }
    }

    /**
     * Skips its continuation unless the previous result was executed. Example: if step A
     * dispatches error E, this step forwards [E] as its own result, so later steps and the final
     * result still see E.
     */
    private static class SuccessfullChainedContinuation<TInput, TOutput> extends ChainedContinuation<TInput, TOutput> {
        public SuccessfullChainedContinuation(SCRATCHSequentialOperation parent, SCRATCHContinuation<TInput, TOutput> continuation) {
            super(parent, continuation);
        }

        @Override
        void execute(SCRATCHOperationResult<TInput> previousResult, SCRATCHContinuation.ResultDispatcher<TOutput> resultDispatcher) {
            if (previousResult.isExecuted()) {
                continuation.then(previousResult, resultDispatcher);
            } else {
                resultDispatcher.dispatchErrors(previousResult.getErrors());
            }

            removeReferenceToParent();
        }
    }

    /**
     * Runs its continuation only when the previous result has errors; otherwise any previous
     * success value is dropped and replaced by null.
     */
    private static class ErrorOnlyChainedContinuation<TInput, TOutput> extends ChainedContinuation<TInput, TOutput> {
        public ErrorOnlyChainedContinuation(SCRATCHSequentialOperation parent, SCRATCHContinuation<TInput, TOutput> continuation) {
            super(parent, continuation);
        }

        @Override
        void execute(SCRATCHOperationResult<TInput> previousResult, SCRATCHContinuation.ResultDispatcher<TOutput> resultDispatcher) {
            if (previousResult.hasErrors()) {
                continuation.then(previousResult, resultDispatcher);
            } else {
                SCRATCHOperationResultResponse<TOutput> operationResult = new SCRATCHOperationResultResponse<>((TOutput) null);
                resultDispatcher.dispatchResult(operationResult);
            }

            removeReferenceToParent();
        }
    }
}
