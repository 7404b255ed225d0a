/*
 * Fills BasePlayerActivity's injected controller and environment fields from the scope, resolving
 * each one by its type with an empty qualifier. It then hands the same object to
 * BaseDrawerActivity's injector so that the superclass's injected fields are filled as well.
 */
package ca.zenvazo.iheartradio.player;

import ca.zenvazo.iheartradio.controller.AccountController;
import ca.zenvazo.iheartradio.controller.AdsController;
import ca.zenvazo.iheartradio.controller.AnalyticsController;
import ca.zenvazo.iheartradio.controller.LifecycleController;
import ca.zenvazo.iheartradio.controller.PlayerController;
import ca.zenvazo.iheartradio.environment.Environment;

import com.dralanor.itch.core.ItchInjector;
import com.dralanor.itch.core.ItchScope;
import com.dralanor.itch.core.qualifier.ItchQualifierValues;

final public class BasePlayerActivity_ItchInjector extends ItchInjector<BasePlayerActivity> {
    public BasePlayerActivity_ItchInjector(ItchScope itchScope) {
        super(itchScope);
    }

    @Override
    public void inject(BasePlayerActivity object) {
        object.playerController = itchScope.get(PlayerController.class, ItchQualifierValues.empty());
        object.accountController = itchScope.get(AccountController.class, ItchQualifierValues.empty());
        object.lifecycleController = itchScope.get(LifecycleController.class, ItchQualifierValues.empty());
        object.environment = itchScope.get(Environment.class, ItchQualifierValues.empty());
        object.adsController = itchScope.get(AdsController.class, ItchQualifierValues.empty());
        object.analyticsController = itchScope.get(AnalyticsController.class, ItchQualifierValues.empty());
        // The parent's fields are injected after this class's own fields.
        itchScope.getInjector(BaseDrawerActivity.class).inject(object);
    }
}
