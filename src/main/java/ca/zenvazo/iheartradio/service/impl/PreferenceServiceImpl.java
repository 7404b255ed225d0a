/*
 * Persists one flag in key-value storage that says whether a language warning should still be
 * shown. The flag starts true, and this class can only turn it off.
 */
package ca.zenvazo.iheartradio.service.impl;

import ca.zenvazo.iheartradio.service.PreferenceService;

import com.dralanor.itch.core.ItchComponent;
import com.dralanor.itch.core.ItchInject;
import com.dralanor.scratch.core.storage.SCRATCHKeyValueStorage;

@ItchComponent(PreferenceService.class)
public class PreferenceServiceImpl implements PreferenceService {
  private static final String SHOULD_DISPLAY_LANGUAGE_WARNING = "SHOULD_DISPLAY_LANGUAGE_WARNING";

  private final SCRATCHKeyValueStorage keyValueStorage;

  @ItchInject
  public PreferenceServiceImpl(SCRATCHKeyValueStorage keyValueStorage) {
    this.keyValueStorage = keyValueStorage;
  }

  @Override
  public boolean shouldDisplayLanguageWarning() {
    // Returns true when the key has never been written, so the warning shows until
    // hideLanguageWarningForever runs.
    return keyValueStorage.getBoolean(SHOULD_DISPLAY_LANGUAGE_WARNING, true);
  }

  @Override
  public void hideLanguageWarningForever() {
    // Nothing in this class writes true back, so once hidden the flag stays false in storage.
    keyValueStorage.putBoolean(SHOULD_DISPLAY_LANGUAGE_WARNING, false);
  }
}
