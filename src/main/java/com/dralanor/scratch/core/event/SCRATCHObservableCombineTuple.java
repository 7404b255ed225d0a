/*
 * Merges several observables into one observable whose values a subclass builds from the latest
 * value of each source. Subscribers attach to an internal SCRATCHObservableImpl, which calls back
 * into this object as its subscription listener. On the first subscriber, this object subscribes
 * to every source. When the last subscriber leaves, it cancels those source subscriptions and
 * clears the cached result. Each source callback stores its value in a shared slot array, and once
 * every slot is filled it passes the array to createCombinedResultFromArray and publishes the
 * result, all under this object's monitor.
 */
package com.dralanor.scratch.core.event;

import com.google.j2objc.annotations.ObjectiveCName;
import com.dralanor.scratch.core.Validate;
import com.dralanor.scratch.core.operation.SCRATCHDispatchQueue;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;

/**
 * Thread safe event subscription and dispatching
 * Allows combining more than one observables of different types.
 *
 * @param <TCombinedEventType> the combination of all the wrapped event types.
 */
public abstract class SCRATCHObservableCombineTuple<TCombinedEventType> extends SCRATCHObservable<TCombinedEventType> implements Serializable, SCRATCHObservableImpl.SubscriptionListener {

    /**
     * Receives all external subscriptions and publishes combined values; the source subscriptions
     * exist only while it has subscribers.
     */
    private final SCRATCHObservableImpl<TCombinedEventType> combinedEvent;
    /**
     * Private copy of the sources, so later changes to the caller's array do not alter the
     * combination; slot i of each results array belongs to index i here.
     */
    private final SCRATCHObservable[] observables;
    /**
     * Holds the source subscriptions of the current active period; replaced on each first
     * subscription and set to null when the last subscriber leaves.
     */
    private transient volatile SCRATCHSubscriptionManager subscriptionManager;
    /**
     * Serialized with the object, so a deserialized instance that had subscribers subscribes to
     * its sources again in readObject.
     */
    private volatile boolean hasSubscriptions;

    @ObjectiveCName("initWithDispatchLastResultOnSubscribe:observables:")
    public SCRATCHObservableCombineTuple(boolean dispatchLastResultOnSubscribe, SCRATCHObservable ... observables) {
        this(dispatchLastResultOnSubscribe, null, observables);
    }

    @ObjectiveCName("initWithDispatchLastResultOnSubscribe:dispatchQueue:observables:")
    public SCRATCHObservableCombineTuple(boolean dispatchLastResultOnSubscribe, SCRATCHDispatchQueue dispatchQueue, SCRATCHObservable ... observables) {
        // A null queue is passed through, and the impl then keeps its default synchronous queue.
        combinedEvent = new SCRATCHObservableImpl<TCombinedEventType>(dispatchLastResultOnSubscribe, dispatchQueue);
        // This registration is what drives subscribeToObservables on the first subscriber and the
        // teardown on the last.
        combinedEvent.setWeakSubscriptionListener(this);
        this.observables = new SCRATCHObservable[observables.length];
        System.arraycopy(observables, 0, this.observables, 0, observables.length);
        // Rejects null sources up front, since subscribeAndCaptureResult calls subscribe on each
        // one.
        Validate.noNullElements(this.observables);

        // On a new object hasSubscriptions is false, so this does nothing; it only acts after
        // deserialization.
        initializeTransients();
    }

    private void readObject(ObjectInputStream ois) throws IOException, ClassNotFoundException {
        ois.defaultReadObject();
        initializeTransients();
    }

    private void initializeTransients() {
        // Re-creates source subscriptions only when the serialized state says subscribers existed
        // and the transient manager was lost.
        if (hasSubscriptions && subscriptionManager == null) {
            subscribeToObservables();
        }
    }

    @Override
    public Token subscribe(Callback<TCombinedEventType> callback) {
        return combinedEvent.subscribe(callback);
    }

    @Override
    public Token subscribe(Callback<TCombinedEventType> callback, SCRATCHDispatchQueue dispatchQueue) {
        return combinedEvent.subscribe(callback, dispatchQueue);
    }

    @Override
    public Token subscribeOnce(Callback<TCombinedEventType> callback) {
        return combinedEvent.subscribeOnce(callback);
    }

    @Override
    public Token subscribeOnce(Callback<TCombinedEventType> callback, SCRATCHDispatchQueue dispatchQueue) {
        return combinedEvent.subscribeOnce(callback, dispatchQueue);
    }

    @Override
    public Token subscribeWeak(Callback<TCombinedEventType> callback) {
        return combinedEvent.subscribeWeak(callback);
    }

    @Override
    public Token subscribeWeak(Callback<TCombinedEventType> callback, SCRATCHDispatchQueue dispatchQueue) {
        return combinedEvent.subscribeWeak(callback, dispatchQueue);
    }

    @Override
    public void cleanup() {
        combinedEvent.cleanup();
    }

    @Override
    public synchronized void onSubscribed(SCRATCHObservableImpl sender, boolean isFirstSubscription) {
        // Later subscribers need no action: the sources are already subscribed and the impl
        // replays the last result if it was built to.
        if (isFirstSubscription) {
            subscribeToObservables();
        }
    }

    /**
     * Each call builds a new results array and manager, so values from an earlier subscription
     * period never leak into a new one.
     */
    private synchronized void subscribeToObservables() {
        hasSubscriptions = true;
        SCRATCHSubscriptionManager subscriptionManager = new SCRATCHSubscriptionManager();
        this.subscriptionManager = subscriptionManager;
        final Object[] results = new Object[this.observables.length];
        // Sentinel for a slot with no value yet; a private Object is used because null can be a
        // real source value.
        final Object nullObject = new Object();
        if (results.length > 0) {
            for (int i = 0; i < results.length; i++) {
                results[i] = nullObject;
            }

            int observableIndex = 0;
            for (SCRATCHObservable eventHub : this.observables) {
                subscribeAndCaptureResult(subscriptionManager, results, nullObject, eventHub, observableIndex);
                ++observableIndex;
            }
        } else {
            // With no sources there is nothing to wait for, so the empty array is combined and
            // published at once.
            notifyCombinedEvent(results);
        }
    }

    /**
     * The index is final per call, so each callback writes only its own slot, while results and
     * nullObject are shared by all callbacks of one period.
     */
    private void subscribeAndCaptureResult(final SCRATCHSubscriptionManager localSubscriptionManager, final Object[] results, final Object nullObject, SCRATCHObservable eventHub, final int observableIndex) {
        final SCRATCHObservableCombineTuple<TCombinedEventType> tuple = this;
        localSubscriptionManager.add(eventHub.subscribe(new Callback() {
            @Override
            public void onEvent(Token subscriptionToken, Object eventData) {
                // Locks the same monitor as subscribeToObservables. With two sources, a first
                // event from source 0 fills slot 0, but slot 1 still holds the sentinel, so
                // nothing is published. The first event from source 1 then publishes, and every
                // later event from either source republishes with the other's latest value.
                synchronized (tuple) {
                    results[observableIndex] = eventData;
                    if (!resultsContainsNullObject()) {
                        notifyCombinedEvent(results);
                    }
                }
            }

            private boolean resultsContainsNullObject() {
                boolean foundNullObject = false;
                for (Object result : results) {
                    if (result == nullObject) {
                        foundNullObject = true;
                        break;
                    }
                }
                return foundNullObject;
            }
        }));
    }

    /**
     * Receives the live slot array, the same object on every event of a period, so an
     * implementation must not keep it expecting it to stay unchanged.
     */
    protected void notifyCombinedEvent(Object[] results) {
        combinedEvent.notifyEvent(createCombinedResultFromArray(results));
    }

    @Override
    public void onLastSubscriberUnSubscribe(SCRATCHObservableImpl sender) {
        synchronized (this) {
            SCRATCHSubscriptionManager oldSubscriptionManager;

            synchronized (this) {
                oldSubscriptionManager = subscriptionManager;
                subscriptionManager = null;
                hasSubscriptions = false;

                // Clearing the cached combination keeps a later subscriber from being replayed a
                // value built from the previous period.
                combinedEvent.clearLastResult();
            }

            // Cancelling the old manager ends the source subscriptions of the period that just
            // closed.
            oldSubscriptionManager.cancel();
        }
    }

    /**
     * Builds the combined value from one value per source, ordered as the sources were passed to
     * the constructor.
     */
    protected abstract TCombinedEventType createCombinedResultFromArray(Object[] results);
}
