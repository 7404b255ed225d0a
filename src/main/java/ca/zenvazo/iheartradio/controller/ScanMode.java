/*
 * Two scan modes with int codes; fromInteger maps 1 to favorites and every other value, including
 * unknown ones, to for-you stations.
 */
package ca.zenvazo.iheartradio.controller;

public enum ScanMode {
    SCAN_FOR_YOU_STATIONS(0),
    SCAN_FAVORITES_STATIONS(1);

    public final int value;

    ScanMode(int value) {
        this.value = value;
    }

    public static ScanMode fromInteger(int value) {
        return value == 1
                ? SCAN_FAVORITES_STATIONS
                : SCAN_FOR_YOU_STATIONS;
    }
}
