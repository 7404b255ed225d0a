/*
 * Sets ChangePasswordFragment's four injected fields from the scope, each looked up by class with
 * an empty qualifier, then runs the BaseFragment injector on the same object.
 */
package ca.zenvazo.iheartradio.settings.profile;

import ca.zenvazo.iheartradio.BaseFragment;
import ca.zenvazo.iheartradio.controller.AccountController;
import ca.zenvazo.iheartradio.controller.PlayerController;
import ca.zenvazo.iheartradio.environment.Environment;
import ca.zenvazo.iheartradio.service.AuthenticationService;

import com.dralanor.itch.core.ItchInjector;
import com.dralanor.itch.core.ItchScope;
import com.dralanor.itch.core.qualifier.ItchQualifierValues;

public final class ChangePasswordFragment_ItchInjector extends ItchInjector<ChangePasswordFragment>  {

  public ChangePasswordFragment_ItchInjector(ItchScope itchScope) {
    super(itchScope);
  }

  @Override
  public void inject(ChangePasswordFragment object) {
    object.accountController = itchScope.get(AccountController.class, ItchQualifierValues.empty());
    object.playerController = itchScope.get(PlayerController.class, ItchQualifierValues.empty());
    object.authenticationService = itchScope.get(AuthenticationService.class, ItchQualifierValues.empty());
    object.environment = itchScope.get(Environment.class, ItchQualifierValues.empty());
    // Running the BaseFragment injector afterwards also fills the fields the fragment inherits, so
    // both sets end up populated.
    itchScope.getInjector(BaseFragment.class).inject(object);
  }
}
