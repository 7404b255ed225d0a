/*
 * Fills a LoginFlowActivity by passing it to the scope's injector for BaseLoginActivity, injecting
 * nothing here itself.
 */
package ca.zenvazo.iheartradio.login;

import com.dralanor.itch.core.ItchInjector;
import com.dralanor.itch.core.ItchScope;

public final class LoginFlowActivity_ItchInjector extends ItchInjector<LoginFlowActivity> {
  public LoginFlowActivity_ItchInjector(ItchScope itchScope) {
    super(itchScope);
  }

  @Override public void inject(final LoginFlowActivity object) {
    // The activity is injected through its BaseLoginActivity type.
    itchScope.getInjector(BaseLoginActivity.class).inject(object);
  }
}
