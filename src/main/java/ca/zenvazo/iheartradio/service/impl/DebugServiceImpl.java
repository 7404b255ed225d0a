/*
 * Keeps debug switches in key-value storage and forwards data clearing to the application data
 * service. The preroll switch is stored inverted under the ads key. setVideoPrerollDisabled(true)
 * writes false, and isVideoPrerollDisabled negates that back to true.
 */
package ca.zenvazo.iheartradio.service.impl;

import ca.zenvazo.iheartradio.service.ApplicationDataService;
import ca.zenvazo.iheartradio.service.DebugService;

import com.dralanor.itch.core.ItchComponent;
import com.dralanor.itch.core.ItchInject;
import com.dralanor.scratch.core.storage.SCRATCHKeyValueStorage;

@ItchComponent(DebugService.class)
public class DebugServiceImpl implements DebugService {

    private static final String ADS_ENABLED_KEY = "adsEnabled";
    private static final String SIMULATE_IHR_SERVER_DOWN_KEY = "simulateIhrServerDown";
    private final SCRATCHKeyValueStorage keyValueStorage;
    private final ApplicationDataService applicationDataService;

    @ItchInject
    public DebugServiceImpl(SCRATCHKeyValueStorage keyValueStorage, ApplicationDataService applicationDataService) {
        this.keyValueStorage = keyValueStorage;
        this.applicationDataService = applicationDataService;
    }

    @Override
    public boolean isVideoPrerollDisabled() {
        // A missing key reads as ads enabled, so preroll counts as not disabled until it is set.
        return !keyValueStorage.getBoolean(ADS_ENABLED_KEY, true);
    }

    @Override
    public void setVideoPrerollDisabled(boolean value) {
        keyValueStorage.putBoolean(ADS_ENABLED_KEY, !value);
    }

    @Override
    public boolean isSimulateIhrServerDownEnabled() {
        // Reads false when the key was never written.
        return keyValueStorage.getBoolean(SIMULATE_IHR_SERVER_DOWN_KEY, false);
    }

    @Override
    public void setSimulateIhrServerDown(boolean value) {
        keyValueStorage.putBoolean(SIMULATE_IHR_SERVER_DOWN_KEY, value);
    }

    @Override
    public void clearData() {
        applicationDataService.clearData();
    }
}
