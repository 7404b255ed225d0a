package com.dralanor.scratch.core.operation;

import com.dralanor.scratch.core.Validate;
import com.dralanor.scratch.core.event.SCRATCHCancelable;
import com.dralanor.scratch.core.event.SCRATCHObservable;
import com.dralanor.scratch.core.event.SCRATCHObservableStateData;
import com.dralanor.scratch.core.event.SCRATCHObservableStateImpl;
import com.dralanor.scratch.core.event.SCRATCHSubscriptionManager;

import java.util.List;

/**
 * A step in a chain of operations: receives the previous result in then() and delivers its own
 * result through the given ResultDispatcher. Registered cancelables are cancelled with the continuation.
 */
public abstract class SCRATCHContinuation<TInput, TOutput> {
    /**
     * Holds everything passed to registerCancellable. cancel() cancels them together.
     */
    private SCRATCHSubscriptionManager subscriptionManager = new SCRATCHSubscriptionManager();

    public interface ResultDispatcher<TOutput> {
        void dispatchResult(SCRATCHOperationResult<TOutput> operationResult);

        void dispatchSuccess(TOutput data);

        void dispatchError(SCRATCHOperationError error);

        void dispatchErrors(List<SCRATCHOperationError> errors);
    }

    public void cancel() {
        subscriptionManager.cancel();
    }

    /**
     * Convenience method to dispatch the first operation result emitted by the observable.
     */
    public void dispatchObservableOperationResult(SCRATCHObservable<SCRATCHOperationResult<TOutput>> observable, final ResultDispatcher<TOutput> resultDispatcher) {
        Validate.notNull(observable);
        // subscribeOnce forwards only the first result emitted.
        observable.subscribeOnce(new SCRATCHObservable.Callback<SCRATCHOperationResult<TOutput>>() {
            @Override
            public void onEvent(SCRATCHObservable.Token subscriptionToken, SCRATCHOperationResult<TOutput> eventData) {
                resultDispatcher.dispatchResult(eventData);
            }
        });
    }

    /**
     * Convenience method to dispatch the first value emitted by the observable as a success.
     */
    public void dispatchObservableAsSuccess(SCRATCHObservable<TOutput> observable, final ResultDispatcher<TOutput> resultDispatcher) {
        Validate.notNull(observable);
        observable.subscribeOnce(new SCRATCHObservable.Callback<TOutput>() {
            @Override
            public void onEvent(SCRATCHObservable.Token subscriptionToken, TOutput eventData) {
                resultDispatcher.dispatchSuccess(eventData);
            }
        });
    }

    /**
     * Dispatches the data of the first successful state as a success result, then cancels the subscription.
     */
    public void dispatchSuccessfullObservableStateData(SCRATCHObservableStateImpl<TOutput> observableState, final ResultDispatcher<TOutput> resultDispatcher) {
        Validate.notNull(observableState);
        observableState.subscribeForSuccess(new SCRATCHObservable.Callback<SCRATCHObservableStateData<TOutput>>() {
            @Override
            public void onEvent(SCRATCHObservable.Token subscriptionToken, SCRATCHObservableStateData<TOutput> stateData) {
                // The token is cancelled before dispatching, so only the first success state is
                // forwarded. A later one, even if emitted during the dispatch, is not.
                subscriptionToken.cancel();
                // Only success states reach this callback, so the result never carries errors.
                SCRATCHOperationResultResponse<TOutput> continuationResult = new SCRATCHOperationResultResponse<TOutput>(stateData.getData());
                resultDispatcher.dispatchResult(continuationResult);
            }
        });
    }

    /**
     * Register the operation as cancellable, dispatch its result to the result dispatcher,
     * then start it.
     */
    public void startOperationAndDispatchResult(final SCRATCHOperation<TOutput> operation, ResultDispatcher<TOutput> resultDispatcher) {
        // Registered first, so cancelling the continuation also cancels the operation. Subscribing
        // before start() means a result produced during start() itself is still received, as when
        // a queue runs tasks inline.
        registerCancellable(operation);
        dispatchObservableOperationResult(operation.didFinishEvent(), resultDispatcher);
        operation.start();
    }

    /**
     * Register a cancelable to be cancelled with this continuation.
     */
    public void registerCancellable(SCRATCHCancelable cancelable) {
        subscriptionManager.add(cancelable);
    }

    /**
     * previousResult may carry errors or be cancelled. The output must be delivered through
     * resultDispatcher.
     */
    public abstract void then(SCRATCHOperationResult<TInput> previousResult, ResultDispatcher<TOutput> resultDispatcher);
}
