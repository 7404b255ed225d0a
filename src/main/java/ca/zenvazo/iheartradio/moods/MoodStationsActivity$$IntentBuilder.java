/*
 * Builds the Intent that opens MoodStationsActivity. The constructor sets the target activity, and
 * moodViewData stores the extra in a Bundler. Only the returned AllSet has build(), so the extra
 * must be supplied before an Intent can be produced.
 */
package ca.zenvazo.iheartradio.moods;

import android.content.Context;
import android.content.Intent;

import ca.zenvazo.iheartradio.controller.viewdata.MoodViewData;

import com.f2prateek.dart.henson.Bundler;

public class MoodStationsActivity$$IntentBuilder {
  private Intent intent;

  private Bundler bundler = Bundler.create();

  public MoodStationsActivity$$IntentBuilder(Context context) {
    intent = new Intent(context, MoodStationsActivity.class);
  }

  public AllSet moodViewData(MoodViewData moodViewData) {
    bundler.put("moodViewData", moodViewData);
    return new AllSet();
  }

  public class AllSet {
    public Intent build() {
      intent.putExtras(bundler.get());
      return intent;
    }
  }
}
