/*
 * Copies the three required intent extras, username, provider and regToken, onto a
 * LinkAccountsActivity, reading each by key through Dart's finder. The extras are read in that
 * order, and a missing or null value throws IllegalStateException at that key. Fields read before
 * the missing key stay set on the target.
 */
package ca.zenvazo.iheartradio.login;

import com.f2prateek.dart.Dart;

public class LinkAccountsActivity$$ExtraInjector {
  public static void inject(Dart.Finder finder, final LinkAccountsActivity target, Object source) {
    Object object;
    object = finder.getExtra(source, "username");
    if (object == null) {
      throw new IllegalStateException("Required extra with key 'username' for field 'username' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    target.username = (String) object;
    object = finder.getExtra(source, "provider");
    if (object == null) {
      throw new IllegalStateException("Required extra with key 'provider' for field 'provider' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    // The extra must have been stored as a LoginProvider, or this cast throws ClassCastException.
    target.provider = (ca.zenvazo.iheartradio.login.LoginProvider) object;
    object = finder.getExtra(source, "regToken");
    if (object == null) {
      throw new IllegalStateException("Required extra with key 'regToken' for field 'regToken' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    target.regToken = (String) object;
  }
}
