package com.dralanor.scratch.core.operation;

import java.util.HashSet;
import java.util.Set;

/**
 * Thread-safe collection of listeners that supports concurrent access.
 *
 * <p> The {@link SCRATCHRegisteredListeners} provides a thread-safe way to store listener information
 * and manipulate that collection based  on regular collection actions such as {@link #add(Object)},
 * {@link #remove(Object)}, {@link #isEmpty()}, {@link #size()}, and it includes iteration methods
 * ({@link #notifyAllListeners}) that manipulate and manage a copy of the list in order to prevent
 * the problem of concurrent modification exceptions that can occur if, for example, one thread
 * is iterating and notifying all existing listeners and another thread attempt to add a new listener
 * </p>
 */
public class SCRATCHRegisteredListeners<T> {


    /**
     * CallbackGenerator defines the method signature for the {@link SCRATCHRegisteredListeners#notifyAllListeners(CallbackGenerator)} function.
     */
    public interface CallbackGenerator<T> {
        void executeCallbackForListener(T delegateListener);
    }


    /**
     * Internal wrapper that uses a hashCode and equals functions based on the {@link #delegate} field
     */
    private static class ListenerWrapper<T> {
        /**
         * Two listeners count as the same only if they are the same object. The dispatch queue
         * does not affect equality.
         */
        public final T delegate;
        public final SCRATCHDispatchQueue dispatchQueue;

        private ListenerWrapper(T delegate, SCRATCHDispatchQueue dispatchQueue) {
            this.delegate = delegate;
            this.dispatchQueue = dispatchQueue;
        }


        @Override
        public String toString() {
            return "ListenerWrapper{" +
                    "delegate=" + delegate +
                    '}';
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            ListenerWrapper<?> that = (ListenerWrapper<?>) o;

            // Compares by identity while hashCode uses delegate.hashCode(). Adding the same
            // listener again with another queue returns false and keeps the first queue.
            return delegate == that.delegate;

        }

        @Override
        public int hashCode() {
            // A null delegate throws NullPointerException here, so add(null) fails when the set
            // hashes it.
            return delegate.hashCode();
        }
    }

    /*
     * This set cannot be lazily initialized because we use synchronized blocks for locking
    */
    final Set<ListenerWrapper<T>> listenerWrappers;

    public SCRATCHRegisteredListeners() {
        listenerWrappers = new HashSet<ListenerWrapper<T>>();
    }

    /**
     * Returns the size of the registered listeners
     * @return The size of the listeners
     */
    public synchronized int size() {
        return listenerWrappers.size();
    }

    /**
     * Checks if we have any listener registered or not
     * @return True if there are no listeners, false otherwise.
     */
    public synchronized boolean isEmpty() {
        return listenerWrappers.isEmpty();
    }

    /**
     * Add the listener to the collection.
     * <p>When this function is called the listener is added to the registered listeners, it will be called later on by functions like {@link #notifyAllListeners(CallbackGenerator)} and {@link #notifyAllListeners(CallbackGenerator, boolean)}</p>
     *
     * @param listener The Listener to add
     */
    public synchronized boolean add (T listener) {
        // With no queue given, the synchronous queue is used, so the callback runs on the thread
        // that calls notifyAllListeners.
        return add(listener, null);
    }

    /**
     * Add the listener to the collection, this is the same method as {@link #add(Object)} but adds the possibility to pass a {@link SCRATCHDispatchQueue} value.
     * <p>By default when using {@link #add(Object)} the listener will be notified on the caller's thread unless you specify which {@link SCRATCHDispatchQueue} to use</p>
     *
     * @param listener The Listener to add
     * @param dispatchQueue The queue on which the listener is notified.
     */
    public synchronized boolean add (T listener, SCRATCHDispatchQueue dispatchQueue) {
        return listenerWrappers.add(new ListenerWrapper<T>(listener, nullSafeDispatchQueue(dispatchQueue)));
    }

    /**
     * Return the string representing the current Registered Listeners.
     * @return string The String representing the registered Listeners
     */
    @Override
    public synchronized String toString() {
        return "RegisteredListeners{" +
                "listenerWrappers=" + listenerWrappers +
                '}';
    }

    /**
     * Remove the listener
     * @param listener The listener to remove
     */
    public synchronized boolean remove (T listener) {
        if (listener != null) {
            // The queue in this lookup wrapper is irrelevant because equality checks only the
            // delegate. A null listener returns false without touching the set.
            return listenerWrappers.remove(new ListenerWrapper<T>(listener, null));
        } else {
            return false;
        }
    }

    /**
     * Empty the collections of {@link #listenerWrappers}
     */
    public synchronized void clear() {
        listenerWrappers.clear();
    }

    /**
     * Notify the event of the Delegate
     * <p>By default we will not clear the delegate to prevent removing the listeners</p>
     *
     * @param onEventCallback The callback which we should call for the execution.
     */
    public void notifyAllListeners(CallbackGenerator<T> onEventCallback) {
        notifyAllListeners(onEventCallback, false);
    }

    /**
     * Notify all listeners with option to cleanup the delegates.
     *
     * <p>This function make a copy of the list of {@link #listenerWrappers} to prevent concurrent modifications exception,</p>
     * <p>the default behavior here is to not remove the listeners unless {@code clearAfterNotification} is defined as true</p>
     *
     * @param onEventCallback The callback which we should call for the execution.
     * @param clearAfterNotification Set true to remove the listener after notification, false if we should keep it.
     */
    public void notifyAllListeners(CallbackGenerator<T> onEventCallback, boolean clearAfterNotification) {
        Set<ListenerWrapper<T>> listenerListCopy;
        // Copying and optional clearing happen under one lock. A listener added at the same time
        // either joins this round or is kept for the next, never dropped unnotified.
        synchronized (this) {
             listenerListCopy = new HashSet<ListenerWrapper<T>>(listenerWrappers);
            if (clearAfterNotification) {
                // clear() locks the same monitor already held, which Java allows because monitors
                // are reentrant.
                this.clear();
            }

        }
        // Dispatch happens outside the lock, so callbacks may add or remove listeners without a
        // ConcurrentModificationException. HashSet order means listeners are notified in no set
        // order.
        for (ListenerWrapper<T> listenerWrapper : listenerListCopy) {
            // Each listener is queued on its own dispatch queue. With the synchronous queue the
            // callback finishes before the loop moves on.
            listenerWrapper.dispatchQueue.add(createQueueTaskForDelegate(onEventCallback, listenerWrapper.delegate));
        }
    }

    /**
     * Creates an operation to be added to the queue related to the {@link SCRATCHDispatchQueue}
     *
     * @param onEventCallback The callback to execute
     * @param listener The listener
     * @return The operation
     */
    private SCRATCHQueueTask createQueueTaskForDelegate(final CallbackGenerator<T> onEventCallback, final T listener) {
        return new SCRATCHQueueTask() {
            @Override
            public void run() {
                onEventCallback.executeCallbackForListener(listener);
            }
            @Override
            public Priority getPriority() {
                // Every notification task is queued at normal priority.
                return Priority.NORMAL;
            }

        };
    }

    /**
     * By default we will work with the {@link SCRATCHSynchronousQueue} as the nullSafeDispatchQueue
     *
     * @param dispatchQueue The dispatchqueue or null
     * @return The dispatchQueue or {@link SCRATCHSynchronousQueue}
     */
    private SCRATCHDispatchQueue nullSafeDispatchQueue(SCRATCHDispatchQueue dispatchQueue) {
        // A null queue falls back to the synchronous queue, so every stored wrapper has a non-null
        // queue for notifyAllListeners.
        return dispatchQueue == null ? SCRATCHSynchronousQueue.getInstance() : dispatchQueue;
    }
}
