/*
 * Declares lifecycle hooks for start, foreground and background, and an observable readiness flag
 * with a retry for loading.
 */
package ca.zenvazo.iheartradio.controller;

import com.dralanor.scratch.core.event.SCRATCHObservable;

public interface LifecycleController {
    SCRATCHObservable<Boolean> isApplicationReadyObservable();

    void retryLoadingApplication();

    void onStarted();

    void onForeground();

    void onBackground();
}
