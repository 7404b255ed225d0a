/*
 * Keeps a registry of retry listeners and is itself a RetryListener, so an Outcome built with the
 * strategy as its listener reports a retry here. The strategy then forwards those errors to every
 * registered listener. Each listener is stored with the dispatch queue given when it was
 * registered, and unregistering drops it from later notifications.
 */
package com.dralanor.scratch.core.operation.errorhandling;

import com.dralanor.scratch.core.operation.SCRATCHDispatchQueue;
import com.dralanor.scratch.core.operation.SCRATCHOperationError;
import com.dralanor.scratch.core.operation.SCRATCHRegisteredListeners;

import java.util.List;

public abstract class SCRATCHAbstractErrorHandlingStrategy implements SCRATCHErrorHandlingStrategy, SCRATCHErrorHandlingStrategy.RetryListener {

    private SCRATCHRegisteredListeners<SCRATCHErrorHandlingStrategy.RetryListener> registeredRetryListeners = new SCRATCHRegisteredListeners<SCRATCHErrorHandlingStrategy.RetryListener>();

    @Override
    public void registerRetryListener(RetryListener retryListener, SCRATCHDispatchQueue dispatchQueue) {
        this.registeredRetryListeners.add(retryListener, dispatchQueue);
    }

    @Override
    public void unregisterRetryListener(RetryListener retryListener) {
        this.registeredRetryListeners.remove(retryListener);
    }

    @Override
    public void onRetryFromErrors(final List<SCRATCHOperationError> errors) {
        // The errors parameter is final so the anonymous callback can hand the same list to each
        // listener.
        this.registeredRetryListeners.notifyAllListeners(new SCRATCHRegisteredListeners.CallbackGenerator<RetryListener>() {
            @Override
            public void executeCallbackForListener(RetryListener listener) {
                listener.onRetryFromErrors(errors);
            }
        });
    }
}
