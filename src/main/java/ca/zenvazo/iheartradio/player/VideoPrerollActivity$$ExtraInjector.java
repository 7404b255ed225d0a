/*
 * Copies the required "adUrl" extra from the source into the activity's adUrl field, and throws
 * IllegalStateException when the finder returns null for that key.
 */
package ca.zenvazo.iheartradio.player;

import com.f2prateek.dart.Dart;

public class VideoPrerollActivity$$ExtraInjector {
    public static void inject(Dart.Finder finder, VideoPrerollActivity target, Object source) {
        Object value = finder.getExtra(source, "adUrl");
        if (null == value) {
            throw new IllegalStateException("Required extra with key 'adUrl' for field 'adUrl' was not found. If this extra is optional add '@Nullable' annotation.");
        }
        target.adUrl = (String)value;
    }
}
