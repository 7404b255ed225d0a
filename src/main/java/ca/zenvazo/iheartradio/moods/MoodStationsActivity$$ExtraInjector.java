/*
 * Copies the required "moodViewData" extra from the source into the activity's field. If the extra
 * is absent it throws IllegalStateException instead of leaving the field null.
 */
package ca.zenvazo.iheartradio.moods;

import ca.zenvazo.iheartradio.controller.viewdata.MoodViewData;

import com.f2prateek.dart.Dart;

public class MoodStationsActivity$$ExtraInjector {
  public static void inject(Dart.Finder finder, ca.zenvazo.iheartradio.moods.MoodStationsActivity target, Object source) {
    Object object;
    object = finder.getExtra(source, "moodViewData");
    if (object == null) {
      throw new IllegalStateException("Required extra with key 'moodViewData' for field 'moodViewData' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    target.moodViewData = (MoodViewData) object;
  }
}
