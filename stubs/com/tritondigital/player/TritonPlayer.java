/*
 * Stand-in for the Triton stream player (a device that plays a station's stream; not served
 * here). play() connects, then plays while the back-end stand-in server knows what its mount
 * plays: each song is delivered as a cue point, and the next one is asked for when it ends. An
 * unknown mount is an error. stop() stops and release() releases. Every state change reaches the
 * listener on the main thread. The server's address is the setting "triton.nowPlayingUrl" of
 * /environment.properties, which a system property of that name replaces. No sound is made.
 */
package com.tritondigital.player;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.media.MediaRouter;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Iterator;
import java.util.Properties;

public class TritonPlayer extends MediaPlayer {
    public static final int ERROR_NOT_FOUND = 404;
    public static final int ERROR_CONNECTION = 408;
    private static final long MIN_REFRESH_MS = 10000;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final String mount;
    private volatile int state = STATE_STOPPED;
    /** The state as the listener last heard it: a player's state changes when it reports it. */
    private volatile int reportedState = STATE_STOPPED;
    private int errorCode;
    private int session;
    private OnStateChangedListener stateListener;
    private OnCuePointReceivedListener cuePointListener;

    public TritonPlayer(Context context, Bundle settings) {
        this.mount = settings.getString("station_mount");
    }

    public void setOnStateChangedListener(OnStateChangedListener listener) {
        stateListener = listener;
    }

    public void setOnCuePointReceivedListener(OnCuePointReceivedListener listener) {
        cuePointListener = listener;
    }

    /**
     * The route the stream is sent to; this player has only the device's own.
     */
    public void setMediaRoute(MediaRouter.RouteInfo route) {
    }

    @Override
    public int getState() {
        return reportedState;
    }

    @Override
    public int getErrorCode() {
        return errorCode;
    }

    public synchronized void play() {
        if (state == STATE_CONNECTING || state == STATE_PLAYING || state == STATE_RELEASED) {
            return;
        }
        final int current = ++session;
        changeState(STATE_CONNECTING);
        fetchNowPlaying(current);
    }

    public synchronized void stop() {
        if (state != STATE_RELEASED) {
            session++;
            changeState(STATE_STOPPED);
        }
    }

    public synchronized void release() {
        session++;
        changeState(STATE_RELEASED);
    }

    private void changeState(final int newState) {
        state = newState;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                reportedState = newState;
                if (stateListener != null) {
                    stateListener.onStateChanged(TritonPlayer.this, newState);
                }
            }
        });
    }

    private void fetchNowPlaying(final int current) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Bundle cuePoint = null;
                int error = 0;
                try {
                    cuePoint = readCuePoint();
                    if (cuePoint == null) {
                        error = ERROR_NOT_FOUND;
                    }
                } catch (IOException | JSONException e) {
                    error = ERROR_CONNECTION;
                }
                onNowPlaying(current, cuePoint, error);
            }
        }, "TritonPlayer").start();
    }

    private synchronized void onNowPlaying(final int current, final Bundle cuePoint, int error) {
        if (current != session) {
            return;
        }
        if (error != 0) {
            errorCode = error;
            changeState(STATE_ERROR);
            return;
        }
        if (state != STATE_PLAYING) {
            changeState(STATE_PLAYING);
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (cuePointListener != null && current == session) {
                    cuePointListener.onCuePointReceived(TritonPlayer.this, cuePoint);
                }
            }
        });
        long ends = cuePoint.getLong("cue_time_start") + cuePoint.getInt("cue_time_duration") - System.currentTimeMillis();
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (current == session) {
                    fetchNowPlaying(current);
                }
            }
        }, Math.max(ends, MIN_REFRESH_MS));
    }

    /**
     * The song now playing on the mount, or null when the server doesn't know the mount.
     */
    private Bundle readCuePoint() throws IOException, JSONException {
        HttpURLConnection connection = (HttpURLConnection) new URL(nowPlayingUrl() + URLEncoder.encode(mount, "UTF-8")).openConnection();
        try {
            if (connection.getResponseCode() == HttpURLConnection.HTTP_NOT_FOUND) {
                return null;
            }
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("Now playing answered " + connection.getResponseCode());
            }
            JSONObject song = new JSONObject(read(connection.getInputStream()));
            Bundle cuePoint = new Bundle();
            for (Iterator<String> keys = song.keys(); keys.hasNext(); ) {
                String key = keys.next();
                Object value = song.get(key);
                if (value instanceof Integer) {
                    cuePoint.putInt(key, (Integer) value);
                } else if (value instanceof Number) {
                    cuePoint.putLong(key, ((Number) value).longValue());
                } else {
                    cuePoint.putString(key, value.toString());
                }
            }
            return cuePoint;
        } finally {
            connection.disconnect();
        }
    }

    private static String nowPlayingUrl() throws IOException {
        Properties settings = new Properties();
        InputStream in = TritonPlayer.class.getResourceAsStream("/environment.properties");
        if (in != null) {
            settings.load(in);
            in.close();
        }
        return System.getProperty("triton.nowPlayingUrl", settings.getProperty("triton.nowPlayingUrl", ""));
    }

    private static String read(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int read; (read = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, read);
            }
            return out.toString("UTF-8");
        } finally {
            in.close();
        }
    }
}
