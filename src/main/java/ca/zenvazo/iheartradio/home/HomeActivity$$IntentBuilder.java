/*
 * Builds the Intent that starts HomeActivity: the constructor points it at the activity class, and
 * build attaches the Bundler's extras and returns that same Intent.
 */
package ca.zenvazo.iheartradio.home;

import android.content.Context;
import android.content.Intent;

import com.f2prateek.dart.henson.Bundler;

public class HomeActivity$$IntentBuilder {

    private Intent intent;
    private Bundler bundler = Bundler.create();

    public HomeActivity$$IntentBuilder(Context context) {
        intent = new Intent(context, HomeActivity.class);
    }

    public Intent build() {
        intent.putExtras(bundler.get());
        return intent;
    }
}
