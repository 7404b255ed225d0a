package ca.zenvazo.iheartradio.service;

import com.dralanor.scratch.core.event.SCRATCHObservable;

public interface SleepTimerService {

    /**
     * Set the timer with the time remaining
     * @param seconds Duration of the timer in seconds
     */
    void setTimer(long seconds);

    /**
     * Cancel the sleep timer if it has been activated.
     */
    void cancelTimer();

    /**
     * Return the state of the sleep timer : activated or not
     * @return true if the sleep timer is activated, false otherwise.
     */
    boolean isActivated();

    /**
     * Share of the timer duration that has already passed.
     */
    double percentageCompleted();

    /**
     * Emits the seconds left while the timer runs.
     */
    SCRATCHObservable<Long> secondsRemainingObservable();
}
