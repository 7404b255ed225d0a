/*
 * Fills CreateAccountFragment's analyticsController from the scope with no qualifier, then runs
 * the BaseSocialFragment injector on the same object so its inherited fields are filled too.
 */
package ca.zenvazo.iheartradio.login;

import ca.zenvazo.iheartradio.controller.AnalyticsController;

import com.dralanor.itch.core.ItchInjector;
import com.dralanor.itch.core.ItchScope;
import com.dralanor.itch.core.qualifier.ItchQualifierValues;

public final class CreateAccountFragment_ItchInjector extends ItchInjector<CreateAccountFragment> {
  public CreateAccountFragment_ItchInjector(ItchScope itchScope) {
    super(itchScope);
  }

  @Override public void inject(final CreateAccountFragment object) {
    object.analyticsController = itchScope.get(AnalyticsController.class, ItchQualifierValues.empty());
    itchScope.getInjector(BaseSocialFragment.class).inject(object);
  }
}
