/*
 * Media button receiver whose onReceive only forwards to MediaButtonReceiver, adding no handling
 * of its own.
 */
package ca.zenvazo.iheartradio;

import android.content.Context;
import android.content.Intent;
import android.support.v4.media.session.MediaButtonReceiver;

public class RemoteMediaControlReceiver extends MediaButtonReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
    }
}
