/*
 * Fills LandingActivity's three controller fields from the ItchScope, each looked up by its class
 * with empty qualifiers. It then passes the same object to the BaseActivity injector registered in
 * the scope, so the inherited fields are filled as well.
 */
package ca.zenvazo.iheartradio.home;

import ca.zenvazo.iheartradio.BaseActivity;
import ca.zenvazo.iheartradio.controller.AccountController;
import ca.zenvazo.iheartradio.controller.AnalyticsController;
import ca.zenvazo.iheartradio.controller.PlayerController;

import com.dralanor.itch.core.ItchInjector;
import com.dralanor.itch.core.ItchScope;
import com.dralanor.itch.core.qualifier.ItchQualifierValues;

public final class LandingActivity_ItchInjector extends ItchInjector<LandingActivity> {
  public LandingActivity_ItchInjector(ItchScope itchScope) {
    super(itchScope);
  }

  @Override
  public void inject(LandingActivity object) {
    object.accountController = itchScope.get(AccountController.class, ItchQualifierValues.empty());
    object.analyticsController = itchScope.get(AnalyticsController.class, ItchQualifierValues.empty());
    object.playerController = itchScope.get(PlayerController.class, ItchQualifierValues.empty());
    // Injection works up the hierarchy, filling this class's fields first and then BaseActivity's.
    itchScope.getInjector(BaseActivity.class).inject(object);
  }
}
