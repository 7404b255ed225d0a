package ca.zenvazo.iheartradio.login;

import com.f2prateek.dart.Dart;

public class LoginFlowActivity$$ExtraInjector {
  /**
   * Copies the required "fragmentType" extra onto the activity. It throws IllegalStateException
   * when the key is absent.
   */
  public static void inject(Dart.Finder finder, LoginFlowActivity target, Object source) {
    Object object;
    object = finder.getExtra(source, "fragmentType");
    if (object == null) {
      throw new IllegalStateException("Required extra with key 'fragmentType' for field 'fragmentType' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    target.fragmentType = (int) object;
  }
}
