/*
 * Supplies a TritonPlayerBackgroundService with six dependencies from an ItchScope: the player,
 * station and category controllers, a toast service and two dispatch queues. Each one is fetched
 * by class with an empty qualifier set and written directly into a field of the service, so the
 * service relies on inject having run first.
 */
package ca.zenvazo.iheartradio.player.service;

import ca.zenvazo.iheartradio.controller.CategoryController;
import ca.zenvazo.iheartradio.controller.PlayerController;
import ca.zenvazo.iheartradio.controller.StationController;
import ca.zenvazo.iheartradio.service.ToastService;

import com.dralanor.itch.core.ItchInjector;
import com.dralanor.itch.core.ItchScope;
import com.dralanor.itch.core.qualifier.ItchQualifierValues;
import com.dralanor.scratch.core.operation.SCRATCHDispatchQueue;
import com.dralanor.scratch.core.operation.UiThreadDispatchQueue;

public final class TritonPlayerBackgroundService_ItchInjector extends ItchInjector<TritonPlayerBackgroundService> {
    public TritonPlayerBackgroundService_ItchInjector(ItchScope itchScope) {
        super(itchScope);
    }

    @Override
    public void inject(TritonPlayerBackgroundService target) {
        target.playerController = itchScope.get(PlayerController.class, ItchQualifierValues.empty());
        target.toastService = itchScope.get(ToastService.class, ItchQualifierValues.empty());
        // The background queue is requested under the general SCRATCHDispatchQueue class, while
        // the next line uses UiThreadDispatchQueue, so the two queues come from distinct class
        // keys.
        target.backgroundDispatchQueue = itchScope.get(SCRATCHDispatchQueue.class, ItchQualifierValues.empty());
        target.uiThreadDispatchQueue = itchScope.get(UiThreadDispatchQueue.class, ItchQualifierValues.empty());
        target.stationController = itchScope.get(StationController.class, ItchQualifierValues.empty());
        target.categoriesController = itchScope.get(CategoryController.class, ItchQualifierValues.empty());
    }
}
