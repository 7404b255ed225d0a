/*
 * Toggles background execution and reports the app's version string; the annotation sets the
 * j2objc selector.
 */
package ca.zenvazo.iheartradio.service;

import com.google.j2objc.annotations.ObjectiveCName;

public interface ApplicationStateService {

    @ObjectiveCName("enableBackgroundExecution:")
    void enableBackgroundExecution(boolean enable);

    String appVersion();
}
