/*
 * Declares a sleep timer set in seconds, cancellable, with an activation flag and an observable of
 * remaining-time view data.
 */
package ca.zenvazo.iheartradio.controller;

import ca.zenvazo.iheartradio.controller.viewdata.SleepTimerViewData;

import com.dralanor.scratch.core.event.SCRATCHObservable;

public interface SleepTimerController {
    SCRATCHObservable<SleepTimerViewData> timeRemainingObservable();

    boolean isActivated();

    void setTimer(long seconds);

    void cancelTimer();
}
