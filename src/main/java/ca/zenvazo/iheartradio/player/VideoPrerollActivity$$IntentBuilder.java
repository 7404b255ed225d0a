/*
 * Builds the Intent that starts VideoPrerollActivity. adUrl puts the URL into a Bundler and
 * returns an AllSet step, and AllSet's build copies the bundled extras onto the intent, so build
 * can only be reached after adUrl is set.
 */
package ca.zenvazo.iheartradio.player;

import android.content.Context;
import android.content.Intent;

import com.f2prateek.dart.henson.Bundler;

public class VideoPrerollActivity$$IntentBuilder {
    private Bundler bundler = Bundler.create();

    private Intent intent;

    public VideoPrerollActivity$$IntentBuilder(Context context) {
        intent = new Intent(context, VideoPrerollActivity.class);
    }

    public VideoPrerollActivity$$IntentBuilder.AllSet adUrl(String adUrl) {
        bundler.put("adUrl", adUrl);
        return new AllSet();
    }

    public class AllSet {
        public Intent build() {
            intent.putExtras(bundler.get());
            return intent;
        }
    }

}
