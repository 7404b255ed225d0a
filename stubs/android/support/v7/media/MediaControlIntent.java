/*
 * Stand-in for mediarouter-v7 (no served version resolves): media route control categories.
 */
package android.support.v7.media;

public final class MediaControlIntent {
    public static final String CATEGORY_REMOTE_PLAYBACK = "android.media.intent.category.REMOTE_PLAYBACK";

    private MediaControlIntent() {
    }
}
