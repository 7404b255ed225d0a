/*
 * Plays stations through the real home screen and player service. It checks playback state, the
 * now-playing panel, the notification, the sleep timer, video pre-roll, and media, headset and
 * audio-focus events. The tests synchronise on PlayerService's state: state() reads it and
 * awaitState waits until it matches, so a test moves on only after the asynchronous player reaches
 * PLAYING or STOPPED. playing() is the shared starting point: it opens Home on the Rock category,
 * taps a station and waits for PLAYING. Events the system would deliver, such as a notification
 * close, a focus change or a media-button key, are fed in by hand through the service controller,
 * the last focus listener or reflection.
 */
package ca.zenvazo.iheartradio.jobs;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.session.MediaSession;
import android.media.session.MediaSessionManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Checkable;
import android.widget.TextView;

import ca.zenvazo.iheartradio.AppTest;
import ca.zenvazo.iheartradio.R;
import ca.zenvazo.iheartradio.controller.SleepTimerController;
import ca.zenvazo.iheartradio.controller.viewdata.SleepTimerViewData;
import ca.zenvazo.iheartradio.home.HomeActivity;
import ca.zenvazo.iheartradio.player.PlayerState;
import ca.zenvazo.iheartradio.model.PlayingData;
import ca.zenvazo.iheartradio.player.VideoPrerollActivity;
import ca.zenvazo.iheartradio.player.customview.PlayerView;
import ca.zenvazo.iheartradio.player.service.TritonPlayerBackgroundService;
import ca.zenvazo.iheartradio.service.CuePointHandlerService;
import ca.zenvazo.iheartradio.service.PlayerService;
import ca.zenvazo.iheartradio.sleeptimer.SleepTimerActivity;

import com.dralanor.scratch.core.event.SCRATCHObservable;
import com.dralanor.scratch.core.storage.SCRATCHKeyValueStorage;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.shadows.ShadowAudioManager;

import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Playing a station, now playing, sleep timer, video pre-roll, media buttons.
 */
public class PlayerJobsTest extends AppTest {

    private static PlayerState state() {
        return core(PlayerService.class).getState();
    }

    /**
     * Waits, through the inherited await, until the player service reports the given state.
     */
    private static void awaitState(PlayerState state) throws Exception {
        await(() -> state() == state);
    }

    /**
     * Name of the station the service has loaded. Callers pair it with a state check, since a
     * loaded station alone doesn't mean it is playing.
     */
    private static String loaded() {
        return core(PlayerService.class).getLoadedStation().name();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Opens Home on the Rock category, taps the named station in its list and returns only once
     * the player reports PLAYING.
     */
    private HomeActivity playing(String station) throws Exception {
        HomeActivity home = home("Rock");
        stationItem(home.findViewById(R.id.stations_root), station).performClick();
        awaitState(PlayerState.PLAYING);
        return home;
    }

    @Test
    public void playSkipAndStopAStation() throws Exception {
        // Collects every state the service publishes. The list is synchronized because publishing
        // and reading need not happen on the same thread.
        List<PlayerState> states = Collections.synchronizedList(new ArrayList<PlayerState>());
        core(PlayerService.class).getPlayerState().subscribe((token, state) -> states.add(state));
        HomeActivity home = playing("Rock 101 Montréal");
        // CONNECTING must appear, and before the last PLAYING. The collected list is the failure
        // message, so a failure shows the whole sequence.
        assertTrue(states.toString(), states.indexOf(PlayerState.CONNECTING) >= 0 && states.indexOf(PlayerState.CONNECTING) < states.lastIndexOf(PlayerState.PLAYING));
        View player = home.findViewById(R.id.bottom_sheet);
        assertEquals("Rock 101 Montréal", text(player, R.id.tv_station_name));
        assertTrue(((Checkable) player.findViewById(R.id.ib_play_stop)).isChecked());
        // A foreground notification shows the service was moved to the foreground while playing.
        assertNotNull(shadowOf(playerService.get()).getLastForegroundNotification());

        // Skipping follows the category's station order. Next goes from the first station to the
        // Vancouver one, and two previous steps from there land on the Halifax one.
        click(home, R.id.ib_skip_next);
        await(() -> loaded().equals("Vancouver Rock") && state() == PlayerState.PLAYING);
        click(home, R.id.ib_skip_previous);
        click(home, R.id.ib_skip_previous);
        await(() -> loaded().equals("Halifax Coast") && state() == PlayerState.PLAYING);
        assertEquals("Halifax Coast", text(player, R.id.tv_station_name));

        // The same play/stop toggle stops playback and is then unchecked.
        click(home, R.id.ib_play_stop);
        awaitState(PlayerState.STOPPED);
        assertTrue(!((Checkable) player.findViewById(R.id.ib_play_stop)).isChecked());
    }

    @Test
    public void closingTheNotificationThenPlayingAgainShowsItAgain() throws Exception {
        HomeActivity home = playing("Rock 101 Montréal");
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Exactly one notification is expected while a station plays.
        await(() -> shadowOf(notifications).size() == 1);
        idleFor(300);
        // Delivers the notification's close action straight to the service as a start command,
        // through its controller.
        playerService.withIntent(new Intent(app, TritonPlayerBackgroundService.class).setAction(TritonPlayerBackgroundService.ACTION_NOTIF_CLOSE)).startCommand(0, 1);
        awaitState(PlayerState.STOPPED);
        assertEquals(0, shadowOf(notifications).size());

        // Playing another station must bring back the notification that the close removed.
        stationItem(home.findViewById(R.id.stations_root), "Vancouver Rock").performClick();
        awaitState(PlayerState.PLAYING);
        await(() -> shadowOf(notifications).size() == 1);
    }

    @Test
    public void contactButtonsTextMailAndCallTheStation() throws Exception {
        HomeActivity home = playing("Rock 101 Montréal");
        // Each contact button starts another app by intent: SENDTO for a text, a mailto: address
        // for mail, and a dial with a tel: number for a call.
        click(home, R.id.sms_button);
        assertEquals(Intent.ACTION_SENDTO, shadowOf(home).getNextStartedActivity().getAction());
        click(home, R.id.email_button);
        assertEquals("mailto:", shadowOf(home).getNextStartedActivity().getDataString());
        click(home, R.id.phone_button);
        Intent call = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        assertTrue(call.getDataString().startsWith("tel:"));
    }

    @Test
    public void unpluggedHeadsetLostAudioFocusAndAnEndedServiceStopPlayback() throws Exception {
        playing("Rock 101 Montréal");
        // A plug broadcast with state 1, then one with state 0; it is the unplug that must stop
        // playback.
        app.sendBroadcast(new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", 1));
        app.sendBroadcast(new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", 0));
        awaitState(PlayerState.STOPPED);

        core(PlayerService.class).play();
        awaitState(PlayerState.PLAYING);
        // The listener from the player's latest focus request is called directly to simulate
        // another app taking focus and handing it back.
        ShadowAudioManager audio = shadowOf((AudioManager) app.getSystemService(AudioManager.class));
        AudioManager.OnAudioFocusChangeListener focus = audio.getLastAudioFocusRequest().listener;
        // A full focus loss stops playback, and regaining focus resumes it.
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS);
        awaitState(PlayerState.STOPPED);
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN);
        awaitState(PlayerState.PLAYING);

        // Destroying the service through its controller must leave the player out of PLAYING.
        playerService.destroy();
        await(() -> state() != PlayerState.PLAYING);
    }

    @Test
    public void nowPlayingShowsTheShowTheSongAndItsCover() throws Exception {
        HomeActivity home = playing("Rock 101 Montréal");
        CuePointHandlerService cuePoints = core(CuePointHandlerService.class);
        // Now-playing data arrives asynchronously after playback starts, so it is awaited before
        // being read.
        await(() -> cuePoints.playingData() != null);
        PlayingData song = cuePoints.playingData();
        JsonObject onAir;
        // The expected song is read from the local test server's now-playing endpoint for this
        // station and parsed with Gson.
        try (InputStreamReader in = new InputStreamReader(new URL("http://127.0.0.1:8089/nowplaying/CZRKFMAAC").openStream(), StandardCharsets.UTF_8)) {
            onAir = new JsonParser().parse(in).getAsJsonObject();
        }
        assertEquals(onAir.get("cue_title").getAsString(), song.songTitle());
        assertEquals(onAir.get("track_artist_name").getAsString(), song.artistName());
        // The cover art must come from the same local server's images path; the URL is the failure
        // message.
        assertTrue(song.coverUrl(), song.coverUrl().startsWith("http://127.0.0.1:8089/images/"));
        View player = home.findViewById(R.id.bottom_sheet);
        // The panel updates asynchronously, so the track name is awaited before the artist is
        // compared.
        await(() -> text(player, R.id.tv_track_name).equals(song.songTitle()));
        assertEquals(song.artistName(), text(player, R.id.tv_artist_name));

        // Expected show from the current hour: under 6 Overnight Mix, 6–9 The Morning Show, 10–14
        // Midday Hits, 15–18 The Drive Home, 19 onward Night Moves. At 16:30 the hour is 16, so
        // the expected show is The Drive Home.
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        String show = hour < 6 ? "Overnight Mix" : hour < 10 ? "The Morning Show" : hour < 15 ? "Midday Hits" : hour < 19 ? "The Drive Home" : "Night Moves";
        assertEquals(show, text(player, R.id.tv_station_program));
        assertEquals("a banner that failed to load is hidden", View.GONE, ((PlayerView) player).adView().getVisibility());
    }

    @Test
    public void sleepTimerCountsDownCancelsAndStopsPlayback() throws Exception {
        HomeActivity home = playing("Rock 101 Montréal");
        // The drawer's sleep timer item opens the timer screen.
        click(home, R.id.nav_sleep_timer);
        SleepTimerActivity timer = (SleepTimerActivity) next(home);
        // Choosing 15 minutes starts the countdown and shows the cancel button. The first value
        // read may still be 15:xx or already 14:xx, hence the pattern 1[45].
        click(timer, R.id.timer_15_minutes);
        SleepTimerController controller = core(SleepTimerController.class);
        assertEquals(View.VISIBLE, timer.findViewById(R.id.btn_sleep_timer_cancel).getVisibility());
        SleepTimerViewData remaining = last(controller.timeRemainingObservable());
        assertTrue(remaining.displayValue(), remaining.displayValue().matches("1[45]:\\d\\d"));
        assertTrue("the ring starts empty and fills as time passes", remaining.percentageCompleted() < 0.1);

        // Cancelling clears the published remaining time to null and leaves playback running.
        click(timer, R.id.btn_sleep_timer_cancel);
        assertNull(last(controller.timeRemainingObservable()));
        assertEquals(PlayerState.PLAYING, state());

        // A timer of 1 is the shortest one, so the test can wait for it to run out and stop
        // playback.
        controller.setTimer(1);
        awaitState(PlayerState.STOPPED);
    }

    /**
     * The value the observable holds, as a new subscriber receives it.
     */
    private static <T> T last(SCRATCHObservable<T> observable) throws Exception {
        // subscribeOnce delivers one value, the one a new subscriber gets first. The wait ends
        // once anything arrived, even null, as after a cancel.
        List<T> received = new ArrayList<>();
        observable.subscribeOnce((token, value) -> received.add(value));
        await(() -> !received.isEmpty());
        return received.get(0);
    }

    @Test
    public void aPrerollPlaysBeforeTheStation() throws Exception {
        // Stores the first-pre-roll flag as true, which this test needs for a pre-roll to start on
        // the next play.
        core(SCRATCHKeyValueStorage.class).putBoolean("PlayerStorageService.FirstPrerollPlayed", true);
        HomeActivity home = home("Rock");
        stationItem(home.findViewById(R.id.stations_root), "Rock 101 Montréal").performClick();
        idleFor(300);
        // The station tap starts the pre-roll screen for a result instead of playing straight
        // away.
        Intent ad = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(VideoPrerollActivity.class.getName(), ad.getComponent().getClassName());
        assertTrue(state() != PlayerState.PLAYING);

        // Built from that intent, the pre-roll screen plays its ad and finishes itself with the
        // ad-completed code; only after that does the station play.
        VideoPrerollActivity preroll = (VideoPrerollActivity) buildFrom(ad);
        await(preroll::isFinishing);
        assertEquals(VideoPrerollActivity.RESULT_CODE_AD_COMPLETED, shadowOf(preroll).getResultCode());
        awaitState(PlayerState.PLAYING);
        assertEquals("Rock 101 Montréal", loaded());
    }

    @Test
    public void mediaButtonsStopAndResumePlayback() throws Exception {
        playing("Rock 101 Montréal");
        // The further wait and second check catch a single press being handled twice and toggling
        // playback back on.
        pressPlayPause();
        awaitState(PlayerState.STOPPED);
        idleFor(1000);
        assertEquals("one press stops, and only stops", PlayerState.STOPPED, state());
        pressPlayPause();
        awaitState(PlayerState.PLAYING);
    }

    /**
     * A headset's play/pause key: the broadcast reaches the app's receiver, which starts the player
     * service with it; the service hands it to its media session through the system, which
     * Robolectric lacks, so the test then dispatches it to the session as the system does.
     */
    private void pressPlayPause() throws Exception {
        // A key-down play/pause event aimed at the app's own package.
        Intent press = new Intent(Intent.ACTION_MEDIA_BUTTON).setPackage(app.getPackageName())
                .putExtra(Intent.EXTRA_KEY_EVENT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE));
        app.sendBroadcast(press);
        // Idles the main looper so the receiver runs and starts the service.
        shadowOf(Looper.getMainLooper()).idle();
        List<Intent> started = shadowOf(app).getAllStartedServices();
        // The newest started-service intent is the one the receiver sent, and it must still carry
        // the media-button action.
        Intent delivered = started.get(started.size() - 1);
        assertEquals("the media button reached no service", Intent.ACTION_MEDIA_BUTTON, delivered.getAction());
        // Robolectric records started services without running them, so the intent is delivered to
        // the service controller by hand.
        playerService.withIntent(delivered).startCommand(0, 1);

        MediaSession session = playerSession();
        // The session's hidden dispatchMediaButton is called by reflection with a remote caller
        // identity, as a key routed by the system would arrive.
        Method dispatch = MediaSession.class.getDeclaredMethod("dispatchMediaButton", MediaSessionManager.RemoteUserInfo.class, Intent.class);
        dispatch.setAccessible(true);
        dispatch.invoke(session, new MediaSessionManager.RemoteUserInfo("com.android.systemui", 0, 1000), delivered);
    }
}
