/*
 * Fills the activity's three controller fields from the Itch scope, each looked up by class with
 * an empty qualifier set. Then the same object goes to the BasePlayerActivity injector so its
 * parent part is injected too. The subclass fields are assigned before the parent's injector runs.
 */
package ca.zenvazo.iheartradio.live;

import ca.zenvazo.iheartradio.controller.AnalyticsController;
import ca.zenvazo.iheartradio.controller.CategoryController;
import ca.zenvazo.iheartradio.controller.PlayerController;
import ca.zenvazo.iheartradio.player.BasePlayerActivity;

import com.dralanor.itch.core.ItchInjector;
import com.dralanor.itch.core.ItchScope;
import com.dralanor.itch.core.qualifier.ItchQualifierValues;

public final class LiveCategoryStationsActivity_ItchInjector extends ItchInjector<LiveCategoryStationsActivity> {
    public LiveCategoryStationsActivity_ItchInjector(ItchScope itchScope) {
        super(itchScope);
    }

    @Override
    public void inject(LiveCategoryStationsActivity object) {
        object.categoryController = itchScope.get(CategoryController.class, ItchQualifierValues.empty());

        object.analyticsController = itchScope.get(AnalyticsController.class, ItchQualifierValues.empty());

        object.playerController = itchScope.get(PlayerController.class, ItchQualifierValues.empty());

        itchScope.getInjector(BasePlayerActivity.class).inject(object);
    }
}
