/*
 * Fills SplashActivity's injected fields from the Itch scope. It looks up AccountController and
 * LifecycleController with no qualifiers, then passes the same object to BaseActivity's injector
 * so superclass fields are filled too.
 */
package ca.zenvazo.iheartradio.splash;

import ca.zenvazo.iheartradio.BaseActivity;
import ca.zenvazo.iheartradio.controller.AccountController;
import ca.zenvazo.iheartradio.controller.LifecycleController;

import com.dralanor.itch.core.ItchInjector;
import com.dralanor.itch.core.ItchScope;
import com.dralanor.itch.core.qualifier.ItchQualifierValues;

public final class SplashActivity_ItchInjector extends ItchInjector<SplashActivity> {
  public SplashActivity_ItchInjector(ItchScope itchScope) {
    super(itchScope);
  }

  @Override
  public void inject(SplashActivity object) {
    object.accountController = itchScope.get(AccountController.class, ItchQualifierValues.empty());
    object.lifecycleController = itchScope.get(LifecycleController.class, ItchQualifierValues.empty());
    // Subclass fields are set first, then the base class's.
    itchScope.getInjector(BaseActivity.class).inject(object);
  }
}
