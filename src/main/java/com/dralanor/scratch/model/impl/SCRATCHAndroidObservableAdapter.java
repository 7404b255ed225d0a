/*
 * Exposes a SCRATCH observable of property changes through Android data binding's Observable
 * interface. Each added callback is wrapped in an adapter and subscribed once. The returned token
 * is stored under the callback so that removal can unsubscribe it. Every event reaches the
 * callback as a change of field id 0 on the event's sender.
 */
package com.dralanor.scratch.model.impl;

import android.databinding.Observable;

import com.dralanor.scratch.core.event.SCRATCHObservable;
import com.dralanor.scratch.model.SCRATCHObservableModel;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class SCRATCHAndroidObservableAdapter<T extends SCRATCHObservableModel<T>> implements Observable {
    private final SCRATCHObservable<SCRATCHObservableModel.PropertyChange<T>> scratchObservable;
    /**
     * ConcurrentHashMap rejects null keys, so passing a null callback to either method throws
     * NullPointerException.
     */
    private Map<OnPropertyChangedCallback, SCRATCHObservable.Token> subscriptions = new ConcurrentHashMap<>();

    public SCRATCHAndroidObservableAdapter(SCRATCHObservable<SCRATCHObservableModel.PropertyChange<T>> scratchObservable) {
        this.scratchObservable = scratchObservable;
    }

    @Override
    public void addOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
        // Adding the same callback again is ignored, so it still gets each event once and a single
        // remove detaches it.
        if (!subscriptions.containsKey(callback)) {
            SCRATCHObservable.Token token = scratchObservable.subscribe(new OnPropertyChangedCallbackAdapter<T>(callback));
            subscriptions.put(callback, token);
        }
    }

    @Override
    public void removeOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
        SCRATCHObservable.Token token = subscriptions.get(callback);
        // Removing a callback that was never added does nothing.
        if (token != null) {
            token.unsubscribe();
            subscriptions.remove(callback);
        }
    }

    private static class OnPropertyChangedCallbackAdapter<T extends SCRATCHObservableModel<T>> implements SCRATCHObservable.Callback<SCRATCHObservableModel.PropertyChange<T>> {
        private final OnPropertyChangedCallback callback;

        public OnPropertyChangedCallbackAdapter(OnPropertyChangedCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onEvent(SCRATCHObservable.Token subscriptionToken, SCRATCHObservableModel.PropertyChange<T> eventData) {
            this.callback.onPropertyChanged(eventData.sender(), 0);
        }
    }
}
