package ca.zenvazo.iheartradio;

/**
 * Permission name constants; MEDIA_CONTENT_CONTROL holds the platform permission string.
 */
public final class Manifest {
  public static final class permission {
    /**
     * Permission to perform actions, that allow the other app to control the media session
     */
    public static final String MEDIA_CONTENT_CONTROL="android.permission.MEDIA_CONTENT_CONTROL";
  }
}
