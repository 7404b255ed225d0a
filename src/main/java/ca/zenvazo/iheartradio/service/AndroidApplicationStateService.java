/*
 * Android application state: background execution needs no action, and the app version is a fixed
 * string.
 */
package ca.zenvazo.iheartradio.service;

public class AndroidApplicationStateService implements ApplicationStateService {
    @Override
    public void enableBackgroundExecution(boolean enable) {
        //No-op on android
    }

    @Override
    public String appVersion() {
        return "1.1.8";
    }
}
