/*
 * Holds the key string for the IS_SOCIAL_LOGIN preference value.
 */
package ca.zenvazo.iheartradio;

public class PreferenceKeys {
    public static final String IS_SOCIAL_LOGIN = "IS_SOCIAL_LOGIN";
}
