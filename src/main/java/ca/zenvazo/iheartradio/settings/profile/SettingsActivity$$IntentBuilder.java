/*
 * Creates an Intent that opens SettingsActivity. build copies the Bundler's extras into it, and
 * this class adds none.
 */
package ca.zenvazo.iheartradio.settings.profile;

public class SettingsActivity$$IntentBuilder {
  private android.content.Intent intent;

  private com.f2prateek.dart.henson.Bundler bundler = com.f2prateek.dart.henson.Bundler.create();

  public SettingsActivity$$IntentBuilder(android.content.Context context) {
    intent = new android.content.Intent(context, SettingsActivity.class);
  }

  public android.content.Intent build() {
    intent.putExtras(bundler.get());
    return this.intent;
  }
}
