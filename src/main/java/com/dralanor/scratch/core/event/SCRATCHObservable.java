/*
 * Defines event sources with plain, once-only and weak subscriptions, each of which can be
 * delivered through a dispatch queue, plus a map operator. map wraps the source in
 * MappedObservable, which keeps no subscribers of its own. Every subscription is forwarded to the
 * source with a callback that applies the function before calling the subscriber, and the source's
 * token is returned as it is.
 */
package com.dralanor.scratch.core.event;

import com.dralanor.scratch.core.operation.SCRATCHDispatchQueue;

import java.lang.ref.WeakReference;

/**
 * A source of events that callbacks subscribe to.
 */
public abstract class SCRATCHObservable<T> {

    public abstract Token subscribe(Callback<T> callback);

    public abstract Token subscribe(Callback<T> callback, SCRATCHDispatchQueue dispatchQueue);

    public abstract Token subscribeOnce(Callback<T> callback);

    public abstract Token subscribeOnce(Callback<T> callback, SCRATCHDispatchQueue dispatchQueue);

    public abstract Token subscribeWeak(Callback<T> callback);

    public abstract Token subscribeWeak(Callback<T> callback, SCRATCHDispatchQueue dispatchQueue);

    public abstract void cleanup();

    /**
     * An observable of this one's values passed through the function; each subscription to it
     * subscribes to this one.
     */
    public <R> SCRATCHObservable<R> map(SCRATCHFunction<T, R> function) {
        return new MappedObservable<>(this, function);
    }

    public interface Callback<T> {
        void onEvent(Token subscriptionToken, T eventData);
    }

    public interface Token extends SCRATCHCancelable {
        boolean isCancelled();

        void unsubscribe();
    }

    private static class MappedObservable<S, R> extends SCRATCHObservable<R> {
        private final SCRATCHObservable<S> source;
        private final SCRATCHFunction<S, R> function;

        MappedObservable(SCRATCHObservable<S> source, SCRATCHFunction<S, R> function) {
            this.source = source;
            this.function = function;
        }

        /**
         * The function runs once per event for each subscriber. The source's token is passed
         * through, so the subscriber can unsubscribe from the source itself.
         */
        private Callback<S> mapping(final Callback<R> callback) {
            return new Callback<S>() {
                @Override
                public void onEvent(Token subscriptionToken, S eventData) {
                    callback.onEvent(subscriptionToken, function.apply(eventData));
                }
            };
        }

        private Callback<S> weakMapping(Callback<R> callback) {
            // Only the wrapper refers to the subscriber, and only weakly. Once the subscriber has
            // been collected, the next event unsubscribes the source subscription and delivers
            // nothing.
            final WeakReference<Callback<R>> callbackRef = new WeakReference<>(callback);
            return new Callback<S>() {
                @Override
                public void onEvent(Token subscriptionToken, S eventData) {
                    Callback<R> target = callbackRef.get();
                    if (target == null) {
                        subscriptionToken.unsubscribe();
                    } else {
                        target.onEvent(subscriptionToken, function.apply(eventData));
                    }
                }
            };
        }

        @Override
        public Token subscribe(Callback<R> callback) {
            return source.subscribe(mapping(callback));
        }

        @Override
        public Token subscribe(Callback<R> callback, SCRATCHDispatchQueue dispatchQueue) {
            return source.subscribe(mapping(callback), dispatchQueue);
        }

        @Override
        public Token subscribeOnce(Callback<R> callback) {
            return source.subscribeOnce(mapping(callback));
        }

        @Override
        public Token subscribeOnce(Callback<R> callback, SCRATCHDispatchQueue dispatchQueue) {
            return source.subscribeOnce(mapping(callback), dispatchQueue);
        }

        @Override
        public Token subscribeWeak(Callback<R> callback) {
            // The source gets a plain subscription to the weak wrapper, so the source keeps the
            // wrapper alive while the subscriber itself can still be collected.
            return source.subscribe(weakMapping(callback));
        }

        @Override
        public Token subscribeWeak(Callback<R> callback, SCRATCHDispatchQueue dispatchQueue) {
            return source.subscribe(weakMapping(callback), dispatchQueue);
        }

        @Override
        public void cleanup() {
        }
    }
}
