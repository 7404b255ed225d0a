/*
 * Reads the categoryViewData extra through the Dart finder and stores it on the activity, so the
 * activity can read that field without a null check.
 */
package ca.zenvazo.iheartradio.live;

import ca.zenvazo.iheartradio.controller.viewdata.CategoryViewData;

import com.f2prateek.dart.Dart;

public class LiveCategoryStationsActivity$$ExtraInjector {
  public static void inject(Dart.Finder finder, LiveCategoryStationsActivity target, Object source) {
    Object object;
    object = finder.getExtra(source, "categoryViewData");
    // A missing extra stops injection here instead of leaving the field null.
    if (object == null) {
      throw new IllegalStateException("Required extra with key 'categoryViewData' for field 'categoryViewData' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    target.categoryViewData = (CategoryViewData) object;
  }
}
