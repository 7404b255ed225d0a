/*
 * Wraps VideoView so that a list of callbacks hears playback events, with a started flag that
 * tells a first play from a resume. play reports onPlay when playback was not started and onResume
 * when it was. Completion, an error and stopPlayback clear the flag, so the next play counts as a
 * new start, while pause leaves it set.
 */
package ca.zenvazo.iheartradio.player;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.widget.VideoView;

import java.util.ArrayList;
import java.util.List;

/**
 * The pre-roll screen's video view: a VideoView that tells its callbacks when it plays, pauses,
 * resumes, completes or fails.
 */
public class SampleVideoPlayer extends VideoView implements VideoPlayer {
    /**
     * Callbacks are kept in the order added, and duplicates are not filtered, so one added twice
     * hears each event twice.
     */
    private final List<PlayerCallback> callbacks = new ArrayList<>(1);
    /**
     * True from a play until the next completion, error or stopPlayback.
     */
    private boolean started;

    public SampleVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                started = false;
                for (PlayerCallback callback : callbacks) {
                    callback.onCompleted();
                }
            }
        });
        setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
                started = false;
                for (PlayerCallback callback : callbacks) {
                    callback.onError();
                }
                // Returning true tells VideoView the error is handled, so it neither shows its own
                // error dialog nor goes on to call the completion listener.
                return true;
            }
        });
    }

    @Override
    public void addPlayerCallback(PlayerCallback playerCallback) {
        callbacks.add(playerCallback);
    }

    @Override
    public void play() {
        // Read before start() and before the flag is set, so the callbacks learn whether this call
        // resumed a playback already started.
        boolean resumed = started;
        start();
        started = true;
        for (PlayerCallback callback : callbacks) {
            if (resumed) {
                callback.onResume();
            } else {
                callback.onPlay();
            }
        }
    }

    @Override
    public void pause() {
        super.pause();
        for (PlayerCallback callback : callbacks) {
            callback.onPause();
        }
    }

    @Override
    public void stopPlayback() {
        // Cleared so that the next play reports onPlay; no callback is told of the stop.
        started = false;
        super.stopPlayback();
    }
}
