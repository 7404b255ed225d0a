/*
 * Copies the two required int extras, searchIconStartX and searchIconCenterX, from the source
 * through a Dart finder into the activity's fields. If either key is absent, it throws
 * IllegalStateException.
 */
package ca.zenvazo.iheartradio.search;

import com.f2prateek.dart.Dart;

public class SearchStationsActivity$$ExtraInjector {
  public static void inject(Dart.Finder finder, SearchStationsActivity target, Object source) {
    Object object;
    object = finder.getExtra(source, "searchIconStartX");
    if (object == null) {
      throw new IllegalStateException("Required extra with key 'searchIconStartX' for field 'searchIconStartX' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    // The extra arrives as an Object and is unboxed to int here, so a non-Integer value throws
    // ClassCastException at this cast.
    target.searchIconStartX = (int) object;
    object = finder.getExtra(source, "searchIconCenterX");
    if (object == null) {
      throw new IllegalStateException("Required extra with key 'searchIconCenterX' for field 'searchIconCenterX' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    target.searchIconCenterX = (int) object;
  }
}
