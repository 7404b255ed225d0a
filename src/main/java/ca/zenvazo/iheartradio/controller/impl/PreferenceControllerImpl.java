/*
 * Non-singleton controller that forwards a permanent hide of the language warning to
 * PreferenceService. The service arrives through the injected constructor.
 */
package ca.zenvazo.iheartradio.controller.impl;

import ca.zenvazo.iheartradio.controller.PreferenceController;
import ca.zenvazo.iheartradio.service.PreferenceService;

import com.dralanor.itch.core.ItchComponent;
import com.dralanor.itch.core.ItchInject;

@ItchComponent(value = PreferenceController.class,
               singleton = false)
public class PreferenceControllerImpl implements PreferenceController {

    /**
     * This package-private field is marked for injection and is also assigned by the constructor,
     * so either route leaves it set.
     */
    @ItchInject
    PreferenceService preferenceService;

    @ItchInject
    public PreferenceControllerImpl(PreferenceService preferenceService) {
        this.preferenceService = preferenceService;
    }

    @Override
    public void hideLanguageWarningForever() {
        preferenceService.hideLanguageWarningForever();
    }
}
