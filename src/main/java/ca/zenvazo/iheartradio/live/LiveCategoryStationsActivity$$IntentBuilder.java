/*
 * Builds the Intent that starts LiveCategoryStationsActivity in two steps. categoryViewData must
 * be set first, and only that call returns an AllSet. AllSet's build then copies the bundled
 * extras into the intent.
 */
package ca.zenvazo.iheartradio.live;

import android.content.Context;
import android.content.Intent;

import ca.zenvazo.iheartradio.controller.viewdata.CategoryViewData;

import com.f2prateek.dart.henson.Bundler;

public class LiveCategoryStationsActivity$$IntentBuilder {
  private Intent intent;

  private Bundler bundler;

  public LiveCategoryStationsActivity$$IntentBuilder(Context context) {
    intent = new Intent(context, LiveCategoryStationsActivity.class);
    bundler = Bundler.create();
  }

  /**
   * Required.
   */
  public AllSet categoryViewData(CategoryViewData categoryViewData) {
    // The key matches the one the extra injector reads back.
    bundler.put("categoryViewData", categoryViewData);
    return new AllSet();
  }

  public class AllSet {

    public Intent build() {
      intent.putExtras(bundler.get());
      return intent;
    }
  }
}
