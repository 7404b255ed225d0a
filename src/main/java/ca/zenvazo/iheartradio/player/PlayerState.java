/*
 * The three playback states a player moves through, from stopped to connecting to playing.
 */
package ca.zenvazo.iheartradio.player;

public enum PlayerState {
    STOPPED,
    CONNECTING,
    PLAYING
}
