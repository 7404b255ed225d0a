/*
 * Passes the toast service's toast observable straight through to callers; the controller holds no
 * state beyond the injected service.
 */
package ca.zenvazo.iheartradio.controller.impl;

import ca.zenvazo.iheartradio.controller.ToastController;
import ca.zenvazo.iheartradio.model.ToastData;
import ca.zenvazo.iheartradio.service.ToastService;

import com.dralanor.itch.core.ItchComponent;
import com.dralanor.itch.core.ItchInject;
import com.dralanor.scratch.core.event.SCRATCHObservable;

/**
 * Not a singleton, so each resolution gets its own instance wrapping the injected service.
 */
@ItchComponent(singleton = false, value = ToastController.class)
public class ToastControllerImpl implements ToastController {

    private final ToastService toastService;

    @ItchInject
    public ToastControllerImpl(ToastService toastService) {
        this.toastService = toastService;
    }

    @Override
    public SCRATCHObservable<ToastData> toastObservable() {
        return toastService.toastObservable();
    }
}
