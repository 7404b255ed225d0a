/*
 * Opens a store URL with an ACTION_VIEW intent. If no activity can handle it, and the URL has the
 * market scheme and an id query parameter, it retries with the web store page for that id. If that
 * also has no handler, or the first URL does not qualify, it returns silently.
 */
package com.dralanor.gokillswitch.internal;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class IntentUtil {

    public static void openAppInPlaystore(final Context context, final String appUrl) {
        final Uri uri = Uri.parse(appUrl);

        try {
            Intent playStoreIntent = new Intent(Intent.ACTION_VIEW, uri);
            context.startActivity(playStoreIntent);
        } catch (ActivityNotFoundException e) {
            try {
                final String id = uri.getQueryParameter("id");
                if (id != null && "market".equals(uri.getScheme())) {
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + id));
                    context.startActivity(browserIntent);
                }
            } catch (ActivityNotFoundException e2) {
                // Do nothing...
            }
        }
    }

}
