/*
 * Exposes the cellular streaming switch and the scan mode to views by reading and writing them
 * through SettingsService. It keeps no state of its own, so each getter reflects whatever the
 * service holds at the time of the call. Every setter forwards its value unchanged, with no
 * validation here.
 */
package ca.zenvazo.iheartradio.controller.impl;

import ca.zenvazo.iheartradio.controller.ScanMode;
import ca.zenvazo.iheartradio.controller.SettingsController;
import ca.zenvazo.iheartradio.service.SettingsService;

import com.dralanor.itch.core.ItchComponent;
import com.dralanor.itch.core.ItchInject;

@ItchComponent(SettingsController.class)
public class SettingsControllerImpl implements SettingsController {

    private final SettingsService settingsService;

    @ItchInject
    public SettingsControllerImpl(SettingsService settingsService) {
        this.settingsService = settingsService;
    }

    /**
     * Nothing is cached, so a value set through another path is seen on the next call.
     */
    @Override
    public boolean isCellularStreamingEnabled() {
        return settingsService.isCellularStreamingEnabled();
    }

    @Override
    public void enableCellularStreaming(boolean enableCellularStreaming) {
        settingsService.enableCellularStreaming(enableCellularStreaming);
    }

    @Override
    public ScanMode scanMode() {
        return settingsService.scanMode();
    }

    @Override
    public void setScanMode(ScanMode scanMode) {
        settingsService.setScanMode(scanMode);
    }
}
