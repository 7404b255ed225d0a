/*
 * Declares getters and setters for cellular streaming and for the ScanMode used when scanning
 * stations.
 */
package ca.zenvazo.iheartradio.controller;

import com.google.j2objc.annotations.ObjectiveCName;

public interface SettingsController {

    void enableCellularStreaming(boolean enable);

    boolean isCellularStreamingEnabled();

    ScanMode scanMode();

    @SuppressWarnings("unused") //Used by iOS
    @ObjectiveCName("setScanMode:")
    void setScanMode(ScanMode scanState);

}
