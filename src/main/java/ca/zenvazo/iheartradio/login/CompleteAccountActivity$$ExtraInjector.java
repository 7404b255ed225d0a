/*
 * Copies the regToken and loginProvider extras from source into a CompleteAccountActivity. Both
 * are required: a missing or null extra throws IllegalStateException, and a value of the wrong
 * type fails at the cast. The keys match those written by the intent builder.
 */
package ca.zenvazo.iheartradio.login;

import com.f2prateek.dart.Dart;

public class CompleteAccountActivity$$ExtraInjector {
  public static void inject(Dart.Finder finder, CompleteAccountActivity target, Object source) {
    Object object;
    object = finder.getExtra(source, "regToken");
    if (object == null) {
      throw new IllegalStateException("Required extra with key 'regToken' for field 'regToken' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    target.regToken = (java.lang.String) object;
    object = finder.getExtra(source, "loginProvider");
    if (object == null) {
      throw new IllegalStateException("Required extra with key 'loginProvider' for field 'loginProvider' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    target.loginProvider = (ca.zenvazo.iheartradio.login.LoginProvider) object;
  }
}
