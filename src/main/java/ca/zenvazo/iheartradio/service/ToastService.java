/*
 * Accepts toast data to display and exposes it to subscribers as an observable.
 */
package ca.zenvazo.iheartradio.service;

import ca.zenvazo.iheartradio.model.ToastData;

import com.dralanor.scratch.core.event.SCRATCHObservable;

public interface ToastService {
    void show(ToastData data);
    SCRATCHObservable<ToastData> toastObservable();
}
