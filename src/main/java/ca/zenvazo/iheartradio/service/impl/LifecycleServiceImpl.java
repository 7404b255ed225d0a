/*
 * Holds the application state in one observable that is both the event source and the store of the
 * current state. setApplicationState publishes a new state to subscribers, and getApplicationState
 * reads back the last published one.
 */
package ca.zenvazo.iheartradio.service.impl;

import ca.zenvazo.iheartradio.service.LifecycleService;

import com.dralanor.itch.core.ItchComponent;
import com.dralanor.scratch.core.event.SCRATCHObservable;
import com.dralanor.scratch.core.event.SCRATCHObservableImpl;

@ItchComponent(LifecycleService.class)
public class LifecycleServiceImpl implements LifecycleService {

    private SCRATCHObservableImpl<ApplicationState> applicationState = new SCRATCHObservableImpl<>(true);

    @Override
    public SCRATCHObservable<ApplicationState> applicationState() {
        return applicationState;
    }

    @Override
    public void setApplicationState(ApplicationState newState) {
        applicationState.notifyEvent(newState);
    }

    @Override
    public ApplicationState getApplicationState() {
        return applicationState.getLastResult();
    }
}
