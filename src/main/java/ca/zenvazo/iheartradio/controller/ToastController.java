/*
 * Publishes toast messages to subscribers through a single ToastData observable.
 */
package ca.zenvazo.iheartradio.controller;

import ca.zenvazo.iheartradio.model.ToastData;

import com.dralanor.scratch.core.event.SCRATCHObservable;

public interface ToastController {
    SCRATCHObservable<ToastData> toastObservable();
}
