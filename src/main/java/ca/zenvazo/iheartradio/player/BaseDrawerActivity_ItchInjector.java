/*
 * Itch-generated injector that assigns BaseDrawerActivity's debugService from the scope, then
 * delegates to the BaseActivity injector so inherited fields are filled too.
 */
package ca.zenvazo.iheartradio.player;

import ca.zenvazo.iheartradio.BaseActivity;
import ca.zenvazo.iheartradio.service.DebugService;

import com.dralanor.itch.core.ItchInjector;
import com.dralanor.itch.core.ItchScope;
import com.dralanor.itch.core.qualifier.ItchQualifierValues;

public final class BaseDrawerActivity_ItchInjector extends ItchInjector<BaseDrawerActivity> {
  public BaseDrawerActivity_ItchInjector(ItchScope itchScope) {
    super(itchScope);
  }

  @Override
  public void inject(BaseDrawerActivity object) {
    object.debugService = itchScope.get(DebugService.class, ItchQualifierValues.empty());
    // This runs after the local field is set, so superclass injection always follows subclass
    // injection.
    itchScope.getInjector(BaseActivity.class).inject(object);
  }
}
