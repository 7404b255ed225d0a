/*
 * Fills AndroidUserProfileService's dependencies from an ItchScope: inject looks up
 * AuthenticationService with an empty qualifier and assigns it straight to the field, so that
 * field cannot be private.
 */
package ca.zenvazo.iheartradio.service;

import com.dralanor.itch.core.ItchInjector;
import com.dralanor.itch.core.ItchScope;
import com.dralanor.itch.core.qualifier.ItchQualifierValues;

public final class AndroidUserProfileService_ItchInjector extends ItchInjector<AndroidUserProfileService> {
  public AndroidUserProfileService_ItchInjector(ItchScope itchScope) {
    super(itchScope);
  }

  @Override
  public void inject(AndroidUserProfileService object) {
    object.authenticationService = itchScope.get(AuthenticationService.class, ItchQualifierValues.empty());
  }
}
