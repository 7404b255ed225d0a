/*
 * Holds two profile picture numbers and two short string keys, and its private constructor blocks
 * instantiation.
 */
package ca.zenvazo.iheartradio;

public final class Constants {
    public static final int PROFILE_PICTURE_COMPRESSION = 90;
    public static final int PROFILE_PICTURE_MAX_SIZE_PIXELS = 1024;

    public static final String KRUX_SEGMENT = "ksgmnt";
    public static final String KRUX_U = "u";

    private Constants() {
    }
}
