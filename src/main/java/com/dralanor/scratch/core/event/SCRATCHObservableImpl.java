/*
 * Keeps a registry of listener tokens, each paired with a dispatch queue, and delivers every
 * published value to each live token through SCRATCHRegisteredListeners. When built with
 * dispatchLastResultOnSubscribe, it stores each published value and replays a non-null stored
 * value to every new subscriber on that subscriber's queue. The weak and once subscribe variants
 * wrap the callback in a proxy and all funnel into subscribe(callback, queue). An optional
 * SubscriptionListener hears about subscriptions, flagged when the registry was empty before, and
 * about a cancel that empties the registry.
 */
package com.dralanor.scratch.core.event;

import com.google.j2objc.annotations.Weak;
import com.dralanor.scratch.core.SCRATCHObjectUtils;
import com.dralanor.scratch.core.Validate;
import com.dralanor.scratch.core.operation.SCRATCHDispatchQueue;
import com.dralanor.scratch.core.operation.SCRATCHQueueTask;
import com.dralanor.scratch.core.operation.SCRATCHRegisteredListeners;
import com.dralanor.scratch.core.operation.SCRATCHSerialQueue;
import com.dralanor.scratch.core.operation.SCRATCHSynchronousQueue;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Thread safe event subscription and dispatching
 *
 * @param <T> The type of data published in by this notifier
 */
public class SCRATCHObservableImpl<T> extends SCRATCHObservable<T> implements Serializable {

    /**
     * Transient and rebuilt in readObject, so a deserialized instance starts with no subscribers.
     */
    private transient SCRATCHRegisteredListeners<TokenImpl<T>> registeredListeners;
    /**
     * When true, each publish overwrites lastResult and new subscribers are replayed it; when
     * false, lastResult changes only through the constructor or the explicit setters and clearers.
     */
    private final boolean dispatchLastResultOnSubscribe;

    private T lastResult;
    /**
     * Queue used when a subscribe call passes none; the synchronous queue unless the constructor
     * receives a non-null one.
     */
    private SCRATCHDispatchQueue defaultDispatchQueue = SCRATCHSynchronousQueue.getInstance();
    /**
     * When true, the subscription listener is called at most once, for the first subscribe after
     * it was set.
     */
    private transient boolean onSubscribeOnce;
    /**
     * Volatile so subscribe can test it without the lock; the test is repeated under the lock
     * before acting.
     */
    private transient volatile boolean didNotifyOnSubscribe;

    /**
     * Annotated weak for j2objc-translated code, where the listener is not retained; in Java the
     * field is an ordinary reference.
     */
    @Weak
    private transient SubscriptionListener weakSubscriptionListener;

    public SCRATCHObservableImpl(boolean dispatchLastResultOnSubscribe, SCRATCHDispatchQueue dispatchQueue, T initialValue) {
        this.dispatchLastResultOnSubscribe = dispatchLastResultOnSubscribe;
        this.lastResult = initialValue;
        if (dispatchQueue != null) {
            defaultDispatchQueue = dispatchQueue;
        }

        initializeTransients();

        resetWeakSubscriptionListener();
    }

    public SCRATCHObservableImpl(boolean dispatchLastResultOnSubscribe) {
        this(dispatchLastResultOnSubscribe, null, null);
    }

    public SCRATCHObservableImpl(boolean dispatchLastResultOnSubscribe, T initialValue) {
        this(dispatchLastResultOnSubscribe, null, initialValue);
    }

    public SCRATCHObservableImpl(boolean dispatchLastResultOnSubscribe, SCRATCHDispatchQueue dispatchQueue) {
        this(dispatchLastResultOnSubscribe, dispatchQueue, null);
    }

    private void readObject(ObjectInputStream ois) throws IOException, ClassNotFoundException {
        ois.defaultReadObject();
        initializeTransients();
    }

    private void initializeTransients() {
        registeredListeners = new SCRATCHRegisteredListeners<>();
    }

    /**
     * Publish an event to all the registered listeners
     *
     * @param eventData The data passed in for the callback
     */
    public void notifyEvent(final T eventData) {
        notifyEvent(eventData, false);
    }

    /**
     * Publish an event to all the registered listeners
     * After all existing subscriptions are notified, the registered listeners are cleared.
     *
     * @param eventData The data passed in for the callback
     */
    public void notifyFinalEvent(final T eventData) {
        notifyEvent(eventData, true);
    }

    /**
     * Shared by notifyEvent and notifyFinalEvent; the stored value is updated before any listener
     * runs.
     */
    private void notifyEvent(final T eventData, boolean cleanupAfter) {
        if (dispatchLastResultOnSubscribe) {
            lastResult = eventData;
        }

        // cleanupAfter is handed to the registry so it can clear its listeners once this round of
        // callbacks is done.
        registeredListeners.notifyAllListeners(new SCRATCHRegisteredListeners.CallbackGenerator<TokenImpl<T>>() {
            @Override
            public void executeCallbackForListener(TokenImpl<T> listener) {
                listener.executeCallbackForListener(eventData);
            }
        }, cleanupAfter);
    }

    /**
     * Publish the event if different than the last event
     *
     * @param eventData The data passed in for the callback
     */
    public void notifyEventIfChanged(T eventData) {
        boolean isSameData;
        synchronized (this) {
            // Null-safe equality against the stored value; for example, with replay on, notifying
            // two equal values in a row delivers only the first.
            isSameData = SCRATCHObjectUtils.nullSafeObjectEquals(getLastResult(), eventData);
        }

        if (!isSameData) {
            notifyEvent(eventData);
        }
    }

    @Override
    public Token subscribe(final Callback<T> callback) {
        // Each plain subscription gets its own new SCRATCHSerialQueue over the default queue
        // rather than sharing one.
        final SCRATCHSerialQueue serialQueue = new SCRATCHSerialQueue(defaultDispatchQueue);

        return subscribe(callback, serialQueue);
    }

    @Override
    public Token subscribe(final Callback<T> callback, SCRATCHDispatchQueue dispatchQueue) {
        Validate.notNull(callback, "callback cannot be null");

        if (dispatchQueue == null) {
            dispatchQueue = defaultDispatchQueue;
        }

        final TokenImpl<T> token = new TokenImpl<T>(callback, this);
        boolean firstSubscriber;
        synchronized (this) {
            firstSubscriber = registeredListeners.isEmpty();  // Must be evaluated before adding the first subscriber
            registeredListeners.add(token, dispatchQueue);
        }

        if (dispatchLastResultOnSubscribe) {
            // Copied to a local so the task delivers the value seen now, not whatever is stored
            // when it runs.
            final T lastResultCopy = lastResult;
            // Only a non-null stored value is replayed, as a NORMAL-priority task on this
            // subscriber's queue, after the token is registered.
            if (lastResultCopy != null) {
                dispatchQueue.add(new SCRATCHQueueTask() {
                    @Override
                    public void run() {
                        token.executeCallbackForListener(lastResultCopy);
                    }

                    @Override
                    public Priority getPriority() {
                        return Priority.NORMAL;
                    }
                });
            }
        }

        // In once mode the double-checked flag lets exactly one subscribe call report to the
        // listener, until setWeakSubscriptionListener re-arms it.
        if (onSubscribeOnce) {
            if (!didNotifyOnSubscribe) {
                boolean shouldNotify = false;
                synchronized (this) {
                    if (!didNotifyOnSubscribe) {
                        didNotifyOnSubscribe = true;
                        shouldNotify = true;
                    }
                }

                if (shouldNotify) {
                    notifySubscriptionListener(firstSubscriber);
                }
            }
        } else {
            // Otherwise every subscription is reported, with firstSubscriber true only when the
            // registry was empty before this token was added.
            notifySubscriptionListener(firstSubscriber);
        }

        return token;
    }

    @Override
    public Token subscribeWeak(Callback<T> callback) {
        return subscribeWeak(callback, null);
    }

    @Override
    public Token subscribeWeak(final Callback<T> callback, final SCRATCHDispatchQueue dispatchQueue) {
        WeakCallbackProxy<T> weakCallbackProxy = new WeakCallbackProxy<T>(callback);
        return subscribe(weakCallbackProxy, dispatchQueue);
    }

    /**
     * Holds the callback through a j2objc weak field; if that reference is cleared, the next event
     * cancels the subscription instead of calling out.
     */
    private static class WeakCallbackProxy<T> implements Callback<T> {

        @Weak
        private final Callback<T> weakReference;

        public WeakCallbackProxy(Callback<T> callback) {
            weakReference = callback;
        }

        @Override
        public void onEvent(Token subscriptionToken, T eventData) {
            // Read once into a local so the null check and the call use the same reference.
            final Callback<T> strongCallback = weakReference;
            if (strongCallback == null) {
                subscriptionToken.cancel();
            } else {
                strongCallback.onEvent(subscriptionToken, eventData);
            }
        }

    }

    @Override
    public Token subscribeOnce(Callback<T> callback) {
        return subscribeOnce(callback, null);
    }

    @Override
    public Token subscribeOnce(final Callback<T> callback, final SCRATCHDispatchQueue dispatchQueue) {
        SubscribedOnceProxy<T> subscribeOnceProxy = new SubscribedOnceProxy<T>(callback);
        return subscribe(subscribeOnceProxy, dispatchQueue);
    }

    /**
     * Cancels the token before delegating, so once the first event arrives, later events are
     * skipped by the token's cancelled check.
     */
    private static class SubscribedOnceProxy<T> implements Callback<T> {

        private final Callback<T> delegate;

        public SubscribedOnceProxy(Callback<T> callback) {
            this.delegate = callback;
        }

        @Override
        public void onEvent(Token subscriptionToken, T eventData) {
            subscriptionToken.cancel();
            delegate.onEvent(subscriptionToken, eventData);
        }
    }

    @Override
    public void cleanup() {
        // Drops the stored value as well as all subscribers and the listener.
        lastResult = null;
        cleanupSubscriptions();
    }

    public void cleanupSubscriptions() {
        // Clearing the registry directly does not trigger onLastSubscriberUnSubscribe; the
        // listener is detached right after.
        registeredListeners.clear();
        resetWeakSubscriptionListener();
    }

    private void notifySubscriptionListener(boolean isFirstSubscriber) {
        // Copied to a local so a concurrent reset cannot change it between the check and the call.
        SubscriptionListener strongSubscriptionListener = weakSubscriptionListener;
        if (strongSubscriptionListener != null) {
            strongSubscriptionListener.onSubscribed(this, isFirstSubscriber);
        }
    }

    public T getLastResult() {
        return lastResult;
    }

    public void invalidateLastResult() {
        this.lastResult = null;
    }

    /**
     * Listen to changes in the subscription state
     *
     * @param subscriptionListener The new listener
     */
    public void setWeakSubscriptionListener(SubscriptionListener subscriptionListener) {
        setWeakSubscriptionListener(subscriptionListener, false);
    }

    /**
     * Setting a listener re-arms once mode, so the new listener can receive its single
     * notification.
     */
    public void setWeakSubscriptionListener(SubscriptionListener subscriptionListener, boolean dispatchOnceOnSubscribe) {
        onSubscribeOnce = dispatchOnceOnSubscribe;
        weakSubscriptionListener = subscriptionListener;
        didNotifyOnSubscribe = false;
    }

    private void resetWeakSubscriptionListener() {
        SubscriptionListener subscriptionListener = null;
        setWeakSubscriptionListener(subscriptionListener);
    }

    private synchronized void unsubscribeToken(TokenImpl<T> unsubbedToken) {
        registeredListeners.remove(unsubbedToken);
        if (registeredListeners.isEmpty()) {
            notifySubscriptionListenerOnLastUnSubscribe();
        }
    }

    private void notifySubscriptionListenerOnLastUnSubscribe() {
        SubscriptionListener stringSubscriptionListener = weakSubscriptionListener;
        if (stringSubscriptionListener != null) {
            stringSubscriptionListener.onLastSubscriberUnSubscribe(this);
        }
    }

    public void clearLastResult() {
        lastResult = null;
    }

    /**
     * Weak reference for managing token cleanup.
     * Strong reference held by the registeredListeners field
     *
     * @param <T> The type of data published in by this token
     */
    private static class TokenImpl<T> implements Token {

        /**
         * Makes cancel idempotent: registry removal and the last-unsubscribe notice happen only on
         * the first call.
         */
        private final AtomicBoolean isCancelled = new AtomicBoolean(false);

        @Weak
        private final SCRATCHObservableImpl<T> weakParent;

        /**
         * Not final so cancel can drop it; executeCallbackForListener then skips the call.
         */
        private Callback<T> callback;

        public TokenImpl(Callback<T> callback, SCRATCHObservableImpl<T> parent) {
            weakParent = parent;
            this.callback = callback;
        }

        @Override
        public void cancel() {
            boolean wasCancelled = isCancelled.getAndSet(true);
            if (!wasCancelled) {
                SCRATCHObservableImpl<T> strongParent = weakParent;
                if (strongParent != null) {
                    // Removal and the emptiness check run under the parent's monitor, the same one
                    // subscribe uses for its isEmpty and add, so a concurrent subscribe cannot
                    // slip in between them.
                    synchronized (strongParent) {
                        strongParent.registeredListeners.remove(this);
                        if (strongParent.registeredListeners.isEmpty()) {
                            strongParent.notifySubscriptionListenerOnLastUnSubscribe();
                        }
                    }
                    // Do not set weakParent to null since it's final
                    callback = null;
                }
            }
        }

        @Override
        public boolean isCancelled() {
            return isCancelled.get();
        }

        @Override
        public void unsubscribe() {
            cancel();
        }

        public void executeCallbackForListener(T operationResult) {
            // Checks cancellation first, then works from a local copy, so a concurrent cancel that
            // nulls the field cannot break an event already in progress.
            if (!isCancelled.get()) {
                final Callback<T> strongReferenceToCallbackUntilOnEventIsOver = callback;

                if (strongReferenceToCallbackUntilOnEventIsOver != null) {
                    strongReferenceToCallbackUntilOnEventIsOver.onEvent(this, operationResult);
                }
            }
        }
    }

    /**
     * onSubscribed reports subscriptions, all of them or only the first in once mode;
     * onLastSubscriberUnSubscribe fires when a token's cancel empties the registry.
     */
    public interface SubscriptionListener {

        void onSubscribed(SCRATCHObservableImpl sender, boolean isFirstSubscription);

        void onLastSubscriberUnSubscribe(SCRATCHObservableImpl sender);
    }
}
