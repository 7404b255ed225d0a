/*
 * Single command to stop showing the language warning from now on.
 */
package ca.zenvazo.iheartradio.controller;

public interface PreferenceController {
    void hideLanguageWarningForever();
}
