/*
 * Observable of operation states that always stores its latest state and replays it to new
 * subscribers. The notify helpers wrap plain values into SCRATCHObservableStateData. The
 * overridden notifyEvent drops any state equal to the stored one, so repeated identical notices
 * reach subscribers once. The subscription helpers wrap callbacks to filter states: one passes
 * only non-pending, error-free states, the other delivers the first non-pending state and then
 * cancels.
 */
package com.dralanor.scratch.core.event;

import com.dralanor.scratch.core.SCRATCHObjectUtils;
import com.dralanor.scratch.core.operation.SCRATCHDispatchQueue;
import com.dralanor.scratch.core.operation.SCRATCHOperationError;
import com.dralanor.scratch.core.operation.SCRATCHOperationResult;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

public class SCRATCHObservableStateImpl<T> extends SCRATCHObservableImpl<SCRATCHObservableStateData<T>> implements Serializable {
    
    public SCRATCHObservableStateImpl() {
        // Replay on, default synchronous queue and no initial state, so nothing is replayed until
        // the first notification.
        super(true);
    }

    public void notifyPending() {
        SCRATCHObservableStateData<T> data = SCRATCHObservableStateData.createPending();
        notifyEvent(data);
    }

    public void notifySuccess(T data) {
        SCRATCHObservableStateData<T> state = SCRATCHObservableStateData.createSuccess(data);
        notifyEvent(state);
    }

    public void notifyError(SCRATCHOperationError error) {
        notifyErrors(Collections.singletonList(error));
    }

    public void notifyErrors(List<SCRATCHOperationError> errors) {
        // Carries forward the data of the stored state, if any; for example, after
        // notifySuccess(5), notifyError(e) publishes errors [e] with data 5.
        notifyErrors(errors, getLastResult() != null ? getLastResult().getData() : null);
    }

    public void notifyErrors(List<SCRATCHOperationError> errors, T optionalData) {
        SCRATCHObservableStateData<T> data = SCRATCHObservableStateData.createWithErrors(errors, optionalData);
        notifyEvent(data);
    }
    
    /**
     * The helpers here and the parent's notifyEventIfChanged route through this filter;
     * notifyFinalEvent uses the parent's private two-argument form and is not filtered.
     */
    @Override
    public void notifyEvent(SCRATCHObservableStateData<T> data) {
        boolean isSameData;
        synchronized (this) {
            isSameData = SCRATCHObjectUtils.nullSafeObjectEquals(getLastResult(), data);
        }

        if (!isSameData) {
            super.notifyEvent(data);
        }
    }

    public void notifyResult(SCRATCHOperationResult<T> result) {
        if (result.isSuccess()) {
            notifySuccess(result.getSuccessValue());
        } else {
            // A failed result publishes its errors together with whatever success value it
            // carries.
            notifyErrors(result.getErrors(), result.getSuccessValue());
        }
    }

    public Token subscribeOnceForNotPending(Callback<SCRATCHObservableStateData<T>> callback) {
        return subscribeOnceForNotPending(callback, null);
    }

    /**
     * If a finished state is already stored, the replay on subscribe delivers it at once and the
     * proxy then cancels the token.
     */
    public Token subscribeOnceForNotPending(Callback<SCRATCHObservableStateData<T>> callback, SCRATCHDispatchQueue dispatchQueue) {
        SubscribeOnceForNotPendingProxy<T> subscribeOnceForNotPendingProxy = new SubscribeOnceForNotPendingProxy<T>(callback);
        return subscribe(subscribeOnceForNotPendingProxy, dispatchQueue);
    }

    public Token subscribeForSuccess(Callback<SCRATCHObservableStateData<T>> callback) {
        return subscribeForSuccess(callback, null);
    }

    public Token subscribeForSuccess(Callback<SCRATCHObservableStateData<T>> callback, SCRATCHDispatchQueue dispatchQueue) {
        SubscribeForSuccessProxy<T> subscribeForSuccessProxy = new SubscribeForSuccessProxy<T>(callback);
        return subscribe(subscribeForSuccessProxy, dispatchQueue);
    }

    private static class SubscribeForSuccessProxy<T> implements Callback<SCRATCHObservableStateData<T>> {

        private final Callback<SCRATCHObservableStateData<T>> delegate;

        public SubscribeForSuccessProxy(Callback<SCRATCHObservableStateData<T>> delegate) {
            this.delegate = delegate;
        }

        @Override
        public void onEvent(Token subscriptionToken, SCRATCHObservableStateData<T> data) {
            // Success here means not pending and no errors, so a success state with null data
            // still passes.
            if (!data.isPending() && !data.hasErrors()) {
                delegate.onEvent(subscriptionToken, data);
            }
        }
    }

    private static class SubscribeOnceForNotPendingProxy<T> implements Callback<SCRATCHObservableStateData<T>> {

        private final Callback<SCRATCHObservableStateData<T>> delegate;

        public SubscribeOnceForNotPendingProxy(Callback<SCRATCHObservableStateData<T>> delegate) {
            this.delegate = delegate;
        }

        @Override
        public void onEvent(Token subscriptionToken, SCRATCHObservableStateData<T> data) {
            // Pending states are ignored without cancelling, so the subscription keeps waiting
            // until the operation ends.
            if (!data.isPending()) {
                subscriptionToken.cancel();
                delegate.onEvent(subscriptionToken, data);
            }
        }
    }
}
