/*
 * Builds an explicit Intent for LandingActivity in two steps: fromSplash records the flag in the
 * bundler and returns an AllSet, whose build copies the bundle into the intent.
 */
package ca.zenvazo.iheartradio.home;

import android.content.Context;
import android.content.Intent;

import com.f2prateek.dart.henson.Bundler;

public class LandingActivity$$IntentBuilder {
  private Intent intent;

  private Bundler bundler = Bundler.create();

  public LandingActivity$$IntentBuilder(Context context) {
    intent = new Intent(context, LandingActivity.class);
  }

  public class AllSet {
    public Intent build() {
      // Every AllSet shares this builder's intent and bundler, so repeated build calls return the
      // same Intent object.
      intent.putExtras(bundler.get());
      return intent;
    }
  }

  public LandingActivity$$IntentBuilder.AllSet fromSplash(java.lang.Boolean fromSplash) {
    bundler.put("fromSplash", fromSplash);
    return new LandingActivity$$IntentBuilder.AllSet();
  }
}
