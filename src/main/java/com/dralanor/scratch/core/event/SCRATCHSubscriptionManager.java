package com.dralanor.scratch.core.event;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * A utility class to help unsubscribe recipient from all observables
 */
public class SCRATCHSubscriptionManager implements SCRATCHCancelable {
    /**
     * Subscriptions may be added from one thread while another thread cancels the manager, hence
     * the concurrent queue and atomic flag.
     */
    private final Queue<SCRATCHCancelable> CONCURRENT_SUBSCRIPTION_QUEUE = new ConcurrentLinkedQueue<>();
    private final AtomicBoolean CONCURRENT_IS_CANCELLED = new AtomicBoolean();

    /**
     * Cancels every managed subscription when the manager is garbage collected.
     */
    @Override
    protected void finalize() throws Throwable {
        try {
            cancel();
        } finally {
            super.finalize();
        }
    }

    /**
     * Add a subscription to be cancelled when the manager is cancelled / garbage collected,
     * or if it has already been cancelled, cancels it immediately
     *
     * @param cancelable the subscription to manage. It is safe to add the subscription while another thread is cancelling the subscription manager.
     * @param <T>
     * @return the subscription that was added, use this if you deem it necessary to cancel it explicitly
     */
    public <T extends SCRATCHCancelable> T add(T cancelable) {
        if (cancelable != null) {
            // The item is queued before the flag is read. If cancel() runs in between, either its
            // drain or the drain below picks the item up.
            CONCURRENT_SUBSCRIPTION_QUEUE.add(cancelable);
            //if the subscription manager is being cancelled, we want to make sure the subscription gets cancelled
            if (CONCURRENT_IS_CANCELLED.get()) {
                doCancelAll();
            }
        }
        return cancelable;
    }

    /**
     * Drains the queue. poll() removes each item, so two concurrent drains never cancel the same
     * entry twice.
     */
    private void doCancelAll() {
        while (true) {
            SCRATCHCancelable cancelable = CONCURRENT_SUBSCRIPTION_QUEUE.poll();
            if (cancelable == null) {
                break;
            }
            cancelable.cancel();
        }
    }

    /**
     * Subscribe to an observable and, if successful, add the subscription to the manager
     *
     * @param observable the observable to subscribe to
     * @param callback   the callback to set the subscription to
     * @param <T>
     */
    public <T> void subscribe(SCRATCHObservable<T> observable, SCRATCHObservable.Callback<T> callback) {
        // A null subscription is ignored by add().
        add(observable.subscribe(callback));
    }

    /**
     * Cancel all subscriptions
     */
    @Override
    public void cancel() {
        // The flag is set before draining so that an add() racing with this call sees it and
        // drains its own item.
        CONCURRENT_IS_CANCELLED.set(true);
        doCancelAll();
    }
}
