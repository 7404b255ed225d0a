/*
 * Builds an Intent that opens SelectCategoriesActivity. finishOnDone stores the flag in a Bundler
 * under "finishOnDone", the key the extra injector reads. build copies the collected values into
 * the intent's extras and returns the same Intent instance.
 */
package ca.zenvazo.iheartradio.categories;

import android.content.Context;
import android.content.Intent;

import com.f2prateek.dart.henson.Bundler;

public class SelectCategoriesActivity$$IntentBuilder {
  private final Intent intent;

  private final Bundler bundler;

  public SelectCategoriesActivity$$IntentBuilder(Context context) {
    intent = new Intent(context, SelectCategoriesActivity.class);
    bundler = Bundler.create();
  }

  public SelectCategoriesActivity$$IntentBuilder finishOnDone(boolean finishOnDone) {
    bundler.put("finishOnDone", finishOnDone);
    return this;
  }

  public Intent build() {
    intent.putExtras(bundler.get());
    return intent;
  }
}
