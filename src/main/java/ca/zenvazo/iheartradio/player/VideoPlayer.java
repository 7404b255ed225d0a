/*
 * Declares a video player contract: callers register PlayerCallback listeners, set a video path,
 * then play, pause, seek and stop it. Listeners hear about play, pause, resume, completion and
 * error.
 */
package ca.zenvazo.iheartradio.player;

/**
 * Video player interface and callback
 */
public interface VideoPlayer {
    interface PlayerCallback {
        void onPlay();
        void onPause();
        void onResume();
        void onCompleted();
        void onError();
    }

    void addPlayerCallback(PlayerCallback playerCallback);
    void setVideoPath(String path);
    void play();

    int getCurrentPosition();

    int getDuration();

    void seekTo(int position);
    void pause();
    void stopPlayback();
}
