/*
 * Reads and writes the scan mode and whether streaming over cellular data is allowed.
 */
package ca.zenvazo.iheartradio.service;

import ca.zenvazo.iheartradio.controller.ScanMode;

public interface SettingsService {

    ScanMode scanMode();
    void setScanMode(ScanMode scanMode);
    boolean isCellularStreamingEnabled();
    void enableCellularStreaming(boolean enable);
}
