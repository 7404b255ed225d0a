/*
 * Drives Android Auto browsing end to end inside Robolectric. A MediaBrowserCompat connects to
 * AndroidAutoService and subscribes to media ids to read its tree, and transport controls are sent
 * to the player service's MediaSession as if from the car. connectCar must run first: it opens
 * Home, registers the service's binder with the shadow instrumentation, and stores the connected
 * browser that the other helpers use. The tests check the titles in the browse tree, that playing
 * by id or by search loads the expected station, and that a Near you node appears once a location
 * is set.
 */
package ca.zenvazo.iheartradio.jobs;

import android.content.ComponentName;
import android.content.Intent;
import android.media.session.MediaSession;
import android.media.session.MediaSessionManager;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaBrowserServiceCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import androidx.test.platform.app.InstrumentationRegistry;

import ca.zenvazo.iheartradio.AppTest;
import ca.zenvazo.iheartradio.auto.AndroidAutoService;
import ca.zenvazo.iheartradio.player.PlayerState;
import ca.zenvazo.iheartradio.service.PlayerService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowInstrumentation;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

/**
 * Android Auto: a car connects a media browser to AndroidAutoService, browses, and plays
 * through the player service's media session.
 */
public class AutoJobsTest extends AppTest {
    /**
     * Caller identity for every dispatched command; dispatch puts it first because the session's
     * dispatch methods take the remote user before the id or query.
     */
    private static final MediaSessionManager.RemoteUserInfo CAR = new MediaSessionManager.RemoteUserInfo("com.google.android.projection.gearhead", 0, 10001);
    /**
     * Set by connectCar. children, item and the tests all use it, so calling them before
     * connecting fails on a null browser.
     */
    private MediaBrowserCompat browser;

    /**
     * Robolectric does not bind real services, so the binder from the service's onBind is
     * registered by reflection under its component name; without that, connect would never reach
     * isConnected.
     */
    private void connectCar() throws Exception {
        home("Rock");
        AndroidAutoService auto = Robolectric.buildService(AndroidAutoService.class).create().get();
        Method bind = ShadowInstrumentation.class.getDeclaredMethod("setComponentNameAndServiceForBindService", ComponentName.class, IBinder.class);
        bind.setAccessible(true);
        bind.invoke(Shadow.extract(InstrumentationRegistry.getInstrumentation()),
                new ComponentName(app, AndroidAutoService.class), auto.onBind(new Intent(MediaBrowserServiceCompat.SERVICE_INTERFACE)));
        browser = new MediaBrowserCompat(app, new ComponentName(app, AndroidAutoService.class), new MediaBrowserCompat.ConnectionCallback(), null);
        browser.connect();
        await(browser::isConnected);
        idleFor(300);
    }

    /**
     * Subscribes, waits for a load, then unsubscribes so a later call for the same id starts a
     * fresh subscription. If several loads arrive before the wait ends, the last one is returned.
     */
    private List<MediaBrowserCompat.MediaItem> children(String parentId) throws Exception {
        List<List<MediaBrowserCompat.MediaItem>> loaded = new ArrayList<>();
        browser.subscribe(parentId, new MediaBrowserCompat.SubscriptionCallback() {
            @Override
            public void onChildrenLoaded(String id, List<MediaBrowserCompat.MediaItem> items) {
                loaded.add(items);
            }
        });
        await(() -> !loaded.isEmpty());
        browser.unsubscribe(parentId);
        return loaded.get(loaded.size() - 1);
    }

    private static List<String> titles(List<MediaBrowserCompat.MediaItem> items) {
        List<String> titles = new ArrayList<>();
        for (MediaBrowserCompat.MediaItem item : items) {
            titles.add(String.valueOf(item.getDescription().getTitle()));
        }
        return titles;
    }

    /**
     * Matches the exact displayed title and fails the test, naming the parent id, when nothing
     * matches. Each call reloads the parent's children.
     */
    private MediaBrowserCompat.MediaItem item(String parentId, String title) throws Exception {
        for (MediaBrowserCompat.MediaItem item : children(parentId)) {
            if (title.equals(String.valueOf(item.getDescription().getTitle()))) {
                return item;
            }
        }
        throw new AssertionError(title + " not under " + parentId);
    }

    /**
     * What the system does with a car's transport control: it reaches the player service's session.
     */
    private void dispatch(String name, Object... arguments) throws Exception {
        // The session's dispatch methods are reached by reflection with the signature
        // (RemoteUserInfo, String, Bundle), so the arguments must give the String and then the
        // Bundle. For example, dispatch("dispatchPlayFromSearch", "winnipeg", new Bundle())
        // invokes it with (CAR, "winnipeg", bundle).
        MediaSession session = playerSession();
        Method dispatch = MediaSession.class.getDeclaredMethod(name, MediaSessionManager.RemoteUserInfo.class, String.class, Bundle.class);
        dispatch.setAccessible(true);
        List<Object> all = new ArrayList<>(Arrays.asList(arguments));
        all.add(0, CAR);
        dispatch.invoke(session, all.toArray());
    }

    /**
     * Waits for PLAYING before reading the name, so the caller compares against a station that is
     * actually playing.
     */
    private static String playing() throws Exception {
        await(() -> core(PlayerService.class).getState() == PlayerState.PLAYING);
        return core(PlayerService.class).getLoadedStation().name();
    }

    @Test
    public void carBrowsesAndPlaysFromAnIdOrASearch() throws Exception {
        connectCar();
        String root = browser.getRoot();
        // No device location is set in this test, so the root has no Near you node, unlike in
        // nearYouAppearsOnceTheLocationIsKnown.
        assertEquals(Arrays.asList("For you", "Live radio", "Perfect for", "Favourite stations", "Recently played"), titles(children(root)));
        assertEquals(Arrays.asList("Halifax Coast", "Rock 101 Montréal", "Vancouver Rock"), titles(children(item(root, "For you").getMediaId())));
        String rock = item(item(root, "Live radio").getMediaId(), "Rock").getMediaId();
        assertEquals(Arrays.asList("Halifax Coast", "Rock 101 Montréal", "Vancouver Rock"), titles(children(rock)));
        String drive = item(item(root, "Perfect for").getMediaId(), "Road Trip").getMediaId();
        assertEquals(Arrays.asList("Ottawa Country", "Rock 101 Montréal", "Vancouver Rock"), titles(children(drive)));

        MediaBrowserCompat.MediaItem ottawa = item(drive, "Ottawa Country");
        dispatch("dispatchPlayFromMediaId", ottawa.getMediaId(), new Bundle());
        assertEquals("Ottawa Country", playing());
        // The service state and the session's playback state are checked separately, because the
        // car only sees the session.
        await(() -> playerSessionState() == PlaybackStateCompat.STATE_PLAYING);
        assertEquals(Arrays.asList("Ottawa Country"), titles(children(item(root, "Recently played").getMediaId())));

        dispatch("dispatchPlayFromSearch", "winnipeg", new Bundle());
        // The previous station is still PLAYING when the search is dispatched, so playing() alone
        // could return it; waiting for the new name first avoids that.
        await(() -> core(PlayerService.class).getLoadedStation().name().equals("Winnipeg Talk"));
        assertEquals("Winnipeg Talk", playing());
    }

    @Test
    public void nearYouAppearsOnceTheLocationIsKnown() throws Exception {
        // The location is set before connecting; that is what adds Near you to the root, with the
        // stations the app finds for these coordinates.
        deviceAt(43.65, -79.38);
        connectCar();
        String nearYou = item(browser.getRoot(), "Near you").getMediaId();
        assertEquals(Arrays.asList("Toronto Hits 99", "Toronto News Talk"), titles(children(nearYou)));
    }
}
