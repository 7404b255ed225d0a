/*
 * Injects a LinkAccountsActivity only through the scope's BaseLoginActivity injector, so just the
 * inherited fields are filled.
 */
package ca.zenvazo.iheartradio.login;

import com.dralanor.itch.core.ItchInjector;
import com.dralanor.itch.core.ItchScope;

public final class LinkAccountsActivity_ItchInjector extends ItchInjector<LinkAccountsActivity> {
  public LinkAccountsActivity_ItchInjector(ItchScope itchScope) {
    super(itchScope);
  }

  @Override public void inject(final LinkAccountsActivity object) {
    itchScope.getInjector(BaseLoginActivity.class).inject(object);
  }
}
