/*
 * Copies the "finishOnDone" extra from the source onto the activity's finishOnDone field; if the
 * extra is absent, the field keeps its current value.
 */
package ca.zenvazo.iheartradio.categories;

import com.f2prateek.dart.Dart;

public class SelectCategoriesActivity$$ExtraInjector {
  public static void inject(Dart.Finder finder, SelectCategoriesActivity target, Object source) {
    Object object;
    object = finder.getExtra(source, "finishOnDone");
    if (object != null) {
      target.finishOnDone = (boolean) object;
    }
  }
}
