/*
 * Builds an Intent that opens SplashActivity; build() copies whatever extras the bundler has
 * collected onto that intent and returns it.
 */
package ca.zenvazo.iheartradio.splash;

import android.content.Context;
import android.content.Intent;

import com.f2prateek.dart.henson.Bundler;

public class SplashActivity$$IntentBuilder {
  private Bundler bundler = Bundler.create();

  private Intent intent;

  public SplashActivity$$IntentBuilder(Context context) {
    intent = new Intent(context, SplashActivity.class);
  }

  public Intent build() {
    intent.putExtras(bundler.get());
    return intent;
  }
}
