/*
 * Reads the "fromSplash" extra from the source through the Dart finder and stores it in
 * LandingActivity.fromSplash.
 */
package ca.zenvazo.iheartradio.home;

import com.f2prateek.dart.Dart;

public class LandingActivity$$ExtraInjector {
  public static void inject(Dart.Finder finder, LandingActivity target, Object source) {
    Object object;
    object = finder.getExtra(source, "fromSplash");
    // A missing extra stops injection here instead of leaving fromSplash null, and a value that is
    // not a Boolean fails at the cast.
    if (object == null) {
      throw new IllegalStateException("Required extra with key 'fromSplash' for field 'fromSplash' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    target.fromSplash = (java.lang.Boolean) object;
  }
}
