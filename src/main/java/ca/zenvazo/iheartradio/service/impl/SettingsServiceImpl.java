/*
 * Reads and writes two user settings in key-value storage. One is whether streaming over cellular
 * is allowed, which defaults to true. The other is the scan mode, stored as its integer value.
 */
package ca.zenvazo.iheartradio.service.impl;

import ca.zenvazo.iheartradio.controller.ScanMode;
import ca.zenvazo.iheartradio.service.SettingsService;

import com.dralanor.itch.core.ItchComponent;
import com.dralanor.itch.core.ItchInject;
import com.dralanor.scratch.core.storage.SCRATCHKeyValueStorage;

@ItchComponent(SettingsService.class)
public class SettingsServiceImpl implements SettingsService {
  private static final String CELLULAR_STREAMING_ENABLED_STORAGE_KEY = "SettingsService.CellularStreamingEnabled";
  private static final String SCAN_MODE_STORAGE_KEY = "SettingsService.ScanMode";

  private final SCRATCHKeyValueStorage keyValueStorage;

  @ItchInject
  public SettingsServiceImpl(SCRATCHKeyValueStorage keyValueStorage) {
    this.keyValueStorage = keyValueStorage;
  }

  @Override
  public boolean isCellularStreamingEnabled() {
    // Allow complete streaming over cellular network by default
    return keyValueStorage.getBoolean(CELLULAR_STREAMING_ENABLED_STORAGE_KEY, true);
  }

  @Override
  public void enableCellularStreaming(boolean enable) {
    keyValueStorage.putBoolean(CELLULAR_STREAMING_ENABLED_STORAGE_KEY, enable);
  }

  @Override
  public ScanMode scanMode() {
    // -1 marks a key that was never written, and that case yields SCAN_FOR_YOU_STATIONS. Any other
    // stored number is mapped back through ScanMode.fromInteger.
    int scanModeInteger = keyValueStorage.getInt(SCAN_MODE_STORAGE_KEY, -1);
    return scanModeInteger == -1 ? ScanMode.SCAN_FOR_YOU_STATIONS : ScanMode.fromInteger(scanModeInteger);
  }

  @Override
  public void setScanMode(ScanMode mode) {
    // Stores mode.value, the same integer that scanMode() later passes to fromInteger. A null mode
    // throws NullPointerException here.
    keyValueStorage.putInt(SCAN_MODE_STORAGE_KEY, mode.value);
  }
}
