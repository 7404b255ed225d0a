/*
 * Says whether the language warning should show, and lets it be hidden permanently.
 */
package ca.zenvazo.iheartradio.service;

public interface PreferenceService {
    boolean shouldDisplayLanguageWarning();

    void hideLanguageWarningForever();
}
