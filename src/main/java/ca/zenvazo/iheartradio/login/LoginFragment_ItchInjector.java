package ca.zenvazo.iheartradio.login;

import com.dralanor.itch.core.ItchInjector;
import com.dralanor.itch.core.ItchScope;

public final class LoginFragment_ItchInjector extends ItchInjector<LoginFragment> {
  public LoginFragment_ItchInjector(ItchScope itchScope) {
    super(itchScope);
  }

  @Override public void inject(final LoginFragment object) {
    // This class has no injected fields of its own, only those inherited from BaseSocialFragment.
    itchScope.getInjector(BaseSocialFragment.class).inject(object);
  }
}
