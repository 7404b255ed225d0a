/*
 * Builds an explicit Intent that opens SleepTimerActivity; build() copies whatever the bundler
 * holds into the intent as extras, and nothing here adds any values.
 */
package ca.zenvazo.iheartradio.sleeptimer;

import android.content.Context;
import android.content.Intent;

import com.f2prateek.dart.henson.Bundler;

public class SleepTimerActivity$$IntentBuilder {
    private Intent intent;

    private Bundler bundler = Bundler.create();

    public SleepTimerActivity$$IntentBuilder(Context context) {
        intent = new Intent(context, SleepTimerActivity.class);
    }

    public Intent build() {
        intent.putExtras(bundler.get());
        return intent;
    }
}
