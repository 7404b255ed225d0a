package ca.zenvazo.iheartradio.service;

import com.dralanor.scratch.core.event.SCRATCHObservable;

/**
 * Tracks whether the app is in the foreground or in the background.
 */
public interface LifecycleService {

    /**
     * Only two states exist. setApplicationState changes the state, and applicationState() emits
     * each change.
     */
    enum ApplicationState {
        FOREGROUND,
        BACKGROUND
    }

    /**
     * Returns the current state of the application.
     * @return ApplicationState
     */
    ApplicationState getApplicationState();

    /**
     * Sets the current foreground state of the application.
     *
     * @param applicationState The new application state.
     */
    void setApplicationState(ApplicationState applicationState);

    /**
     * Observable sequence representing changes to the application's state.
     *
     * @return SCRATCHObservable representing changes to the application state.
     */
    SCRATCHObservable<ApplicationState> applicationState();
}
