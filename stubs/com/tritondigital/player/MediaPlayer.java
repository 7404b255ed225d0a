/*
 * Stand-in for the Triton stream player SDK (not served here): a player's state, its error code
 * and the listeners it reports to.
 */
package com.tritondigital.player;

import android.os.Bundle;

public abstract class MediaPlayer {
    public static final int STATE_CONNECTING = 201;
    public static final int STATE_ERROR = 202;
    public static final int STATE_PLAYING = 203;
    public static final int STATE_RELEASED = 204;
    public static final int STATE_STOPPED = 205;

    public interface OnStateChangedListener {
        void onStateChanged(MediaPlayer player, int state);
    }

    public interface OnCuePointReceivedListener {
        void onCuePointReceived(MediaPlayer player, Bundle cuePoint);
    }

    public abstract int getState();

    public abstract int getErrorCode();
}
