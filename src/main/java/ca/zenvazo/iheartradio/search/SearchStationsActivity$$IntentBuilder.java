/*
 * Builds the Intent that starts SearchStationsActivity as a staged chain. searchIconCenterX must
 * be set first; it returns the stage that sets searchIconStartX, and that stage returns AllSet,
 * whose build() copies the collected bundle into the intent. A caller following the chain cannot
 * reach build() without both extras that the extra injector requires.
 */
package ca.zenvazo.iheartradio.search;

import android.content.Context;
import android.content.Intent;

import com.f2prateek.dart.henson.Bundler;

public class SearchStationsActivity$$IntentBuilder {
  private Bundler bundler;

  private Intent intent;

  public SearchStationsActivity$$IntentBuilder(Context context) {
    bundler = Bundler.create();
    intent = new Intent(context, SearchStationsActivity.class);
  }

  public SearchStationsActivity$$IntentBuilder.AfterSettingSearchIconCenterX searchIconCenterX(int searchIconCenterX) {
    bundler.put("searchIconCenterX", searchIconCenterX);
    return new AfterSettingSearchIconCenterX();
  }

  public class AllSet {
    public Intent build() {
      // Every build() call adds the bundler's extras to the same Intent instance and returns that
      // one shared object.
      intent.putExtras(bundler.get());
      return intent;
    }
  }

  public class AfterSettingSearchIconCenterX {
    public SearchStationsActivity$$IntentBuilder.AllSet searchIconStartX(int searchIconStartX) {
      bundler.put("searchIconStartX", searchIconStartX);
      return new AllSet();
    }
  }
}
