/*
 * Stand-in for the IMA SDK (served versions have another VideoAdPlayer shape): a playback position
 * and duration, in milliseconds.
 */
package com.google.ads.interactivemedia.v3.api.player;

public class VideoProgressUpdate {
    public static final VideoProgressUpdate VIDEO_TIME_NOT_READY = new VideoProgressUpdate(-1, -1);

    private final long currentTime;
    private final long duration;

    public VideoProgressUpdate(long currentTime, long duration) {
        this.currentTime = currentTime;
        this.duration = duration;
    }
}
