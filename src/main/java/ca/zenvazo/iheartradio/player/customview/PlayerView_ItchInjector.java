/*
 * Fills the four dependency fields of a PlayerView (player, ads and analytics controllers, and the
 * UI-thread dispatch queue) from the ItchScope handed to the constructor. The injector keeps no
 * state beyond that scope, so the view relies on inject having been called before it reads those
 * fields.
 */
package ca.zenvazo.iheartradio.player.customview;

import ca.zenvazo.iheartradio.controller.AdsController;
import ca.zenvazo.iheartradio.controller.AnalyticsController;
import ca.zenvazo.iheartradio.controller.PlayerController;

import com.dralanor.itch.core.ItchInjector;
import com.dralanor.itch.core.ItchScope;
import com.dralanor.itch.core.qualifier.ItchQualifierValues;
import com.dralanor.scratch.core.operation.UiThreadDispatchQueue;

public final class PlayerView_ItchInjector extends ItchInjector<PlayerView> {
    public PlayerView_ItchInjector(ItchScope itchScope) {
        super(itchScope);
    }

    @Override
    public void inject(PlayerView target) {
        // Each lookup is keyed by class alone with an empty qualifier set, and the result is
        // written straight into the field, which therefore cannot be private to PlayerView.
        target.playerController = itchScope.get(PlayerController.class, ItchQualifierValues.empty());
        target.adsController = itchScope.get(AdsController.class, ItchQualifierValues.empty());
        target.analyticsController = itchScope.get(AnalyticsController.class, ItchQualifierValues.empty());
        target.uiThreadDispatchQueue = itchScope.get(UiThreadDispatchQueue.class, ItchQualifierValues.empty());
    }
}
