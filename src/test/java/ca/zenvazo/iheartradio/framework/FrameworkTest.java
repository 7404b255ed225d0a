/*
 * Exercises the app's framework classes against the running app that AppTest starts. Each test
 * either reaches a service through the app's scopes or builds a framework object itself, then
 * drives it. Before asserting, it waits with await or idleFor for work handed to other threads.
 * The run helper turns an asynchronous SCRATCHOperation into a result by subscribing before
 * starting and waiting for the first finish event. The HTTP tests go to the local back-end server
 * AppTest starts, and that server's data fixes the expected counts, names and codes.
 */
package ca.zenvazo.iheartradio.framework;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;

import ca.zenvazo.iheartradio.AndroidScope;
import ca.zenvazo.iheartradio.AppTest;
import ca.zenvazo.iheartradio.CoreScope;
import ca.zenvazo.iheartradio.LocalizedString;
import ca.zenvazo.iheartradio.controller.StationController;
import ca.zenvazo.iheartradio.home.HomeActivity;
import ca.zenvazo.iheartradio.login.LoginFragment;
import ca.zenvazo.iheartradio.model.Station;
import ca.zenvazo.iheartradio.model.StationMapper;
import ca.zenvazo.iheartradio.model.response.FetchStationsResponse;
import ca.zenvazo.iheartradio.model.response.StationsListResponse;
import ca.zenvazo.iheartradio.service.ApplicationDataService;
import ca.zenvazo.iheartradio.service.http.IHeartHttpService;

import com.dralanor.circumflex.JsonLocalizedStringSource;
import com.dralanor.coffeeshop.lifecycle.ForegroundDetector;
import com.dralanor.scratch.SCRATCHConfiguration;
import com.dralanor.scratch.core.event.SCRATCHObservable;
import com.dralanor.scratch.core.event.SCRATCHObservableImpl;
import com.dralanor.scratch.core.operation.SCRATCHOperation;
import com.dralanor.scratch.core.operation.SCRATCHOperationResult;
import com.dralanor.scratch.core.operation.UiThreadDispatchQueue;
import com.dralanor.scratch.core.storage.SCRATCHKeyValueStorage;
import com.dralanor.scratch.core.storage.SharedPreferencesKeyValueStorage;
import com.dralanor.scratch.core.timer.AndroidScratchTimer;
import com.dralanor.scratch.core.timer.SCRATCHTimer;
import com.dralanor.scratch.core.timer.SCRATCHTimerCallback;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/**
 * The framework rules the jobs rest on, through the app's own scopes and classes: Itch injection,
 * SCRATCH observables, operations, timers and storage, the HTTP stack, and the lifecycle and
 * translation helpers.
 */
public class FrameworkTest extends AppTest {

    /**
     * Reads a possibly private field as declared on the given class, so a field declared on a
     * superclass is found too. getDeclaredField throws NoSuchFieldException if declaring has no
     * field by that name.
     */
    private static Object field(Object target, Class<?> declaring, String name) throws Exception {
        Field field = declaring.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(target);
    }

    @Test
    public void itchScopesKeepSingletonsMakeNewInstancesFallBackInjectAndResolve() throws Exception {
        // Getting the same instance twice marks ApplicationDataService as a singleton in
        // CoreScope, while StationController gets a new instance on each lookup.
        assertSame(core(ApplicationDataService.class), core(ApplicationDataService.class));
        assertNotSame(core(StationController.class), core(StationController.class));
        // Getting the same object through AndroidScope shows it reaches CoreScope's singleton
        // rather than building its own.
        assertSame(core(ApplicationDataService.class), AndroidScope.get().get(ApplicationDataService.class));

        LoginFragment fragment = new LoginFragment();
        AndroidScope.get().inject(fragment);
        // social and login are LoginFragment's parent and grandparent. The checks below therefore
        // prove that injection fills fields declared up the class chain, not only those on
        // LoginFragment.
        Class<?> social = LoginFragment.class.getSuperclass();
        Class<?> login = social.getSuperclass();
        assertNotNull("the superclass's fields", field(fragment, social, "analyticsController"));
        assertNotNull("and its superclass's", field(fragment, login, "accountController"));
        // The injected storage must be CoreScope's instance itself, not a new one.
        assertSame(core(SCRATCHKeyValueStorage.class), field(fragment, login, "keyValueStorage"));

        // resolve replaces a braced name with its setting and keeps the text after it. For
        // "{iHeartApiBaseUrl}stations" the setting ends with a slash, and "stations" follows it.
        assertEquals("covers-key", CoreScope.get().resolve("{albumCoverApiKey}"));
        assertEquals("http://127.0.0.1:8089/ihr/restapi/site/Radio.d/radio/stations", CoreScope.get().resolve("{iHeartApiBaseUrl}stations"));
    }

    @Test
    public void observablesDeliverOnTheirQueueOnceAndNotAfterCancelAndMap() throws Exception {
        SCRATCHObservableImpl<Integer> source = new SCRATCHObservableImpl<>(true);
        // Subscribers may add from a thread other than the test's, so the list is synchronized.
        List<String> seen = Collections.synchronizedList(new ArrayList<String>());
        // map turns 1 into "#1", and the subscriber tags each value with the thread it ran on.
        // Delivery through UiThreadDispatchQueue is expected to give "#1@main".
        SCRATCHObservable.Token every = source.map(value -> "#" + value).subscribe(
                (token, value) -> seen.add(value + (Looper.myLooper() == Looper.getMainLooper() ? "@main" : "@other")),
                UiThreadDispatchQueue.getSharedInstance());
        // This subscriber gets no queue and adds no thread tag, so its single delivery appears as
        // "once 1".
        source.subscribeOnce((token, value) -> seen.add("once " + value));
        source.notifyEvent(1);
        // Two entries mean both subscribers have seen event 1 before the mapped subscription is
        // cancelled.
        await(() -> seen.size() == 2);
        every.cancel();
        // Event 2 must reach neither subscriber: the once subscriber has used its one delivery and
        // the mapped one is cancelled. After 200 ms, seen must still hold only event 1's two
        // entries. They are compared as sets because the two deliveries may land in either order.
        source.notifyEvent(2);
        idleFor(200);
        assertEquals(new HashSet<>(Arrays.asList("#1@main", "once 1")), new HashSet<>(seen));
    }

    /**
     * Subscribing before start means a finish that comes at once can't be missed. The helper
     * returns the first result and gives up after await's 10 seconds.
     */
    private static <T> SCRATCHOperationResult<T> run(SCRATCHOperation<T> operation) throws Exception {
        List<SCRATCHOperationResult<T>> results = new ArrayList<>();
        operation.didFinishEvent().subscribeOnce((token, result) -> results.add(result));
        operation.start();
        await(() -> !results.isEmpty());
        return results.get(0);
    }

    @Test
    public void httpOperationsFetchAndMapOrReportTheErrorCode() throws Exception {
        IHeartHttpService http = core(IHeartHttpService.class);
        SCRATCHOperationResult<FetchStationsResponse> stations = run(http.fetchStations());
        assertTrue(stations.isSuccess());
        assertEquals(15, stations.getSuccessValue().stations().size());
        assertEquals("Rock 101 Montréal", stations.getSuccessValue().stations().get(0).name());

        // A wrong token makes the server refuse the call with 403. The refusal comes back as the
        // operation's first error, not as an exception.
        SCRATCHOperationResult<StationsListResponse> refused = run(http.fetchFavorites("android-client", "not-the-token", "someone", 0));
        assertTrue(refused.hasErrors());
        assertEquals(403, refused.getErrors().get(0).getCode());
    }

    @Test
    public void stationMapperRoundTripKeepsEachField() throws Exception {
        SCRATCHOperationResult<FetchStationsResponse> stations = run(core(IHeartHttpService.class).fetchStations());
        StationMapper mapper = new StationMapper();
        for (Station station : stations.getSuccessValue().stations()) {
            // Each station is written, parsed back and written again; equal JSON strings show that
            // no field is lost or changed on the way. Latitude is also compared on the objects
            // with zero tolerance, and categories with equals.
            String json = mapper.objectToString(station);
            Station back = mapper.mapObject(SCRATCHConfiguration.createNewJsonParser().parse(json));
            assertEquals(json, mapper.objectToString(back));
            assertEquals(station.latitude(), back.latitude(), 0);
            assertEquals(station.categories(), back.categories());
        }
    }

    @Test
    public void timerFiresOnceAndNotAfterCancelEvenWhenScheduledAgain() throws Exception {
        AtomicInteger fired = new AtomicInteger();
        SCRATCHTimer.Factory factory = new AndroidScratchTimer.Factory();
        // The 50 ms timer fires, while the 100 ms one is cancelled before it runs. After 400 ms of
        // looper time, fired is exactly 1.
        factory.createNew().schedule(fired::incrementAndGet, 50);
        SCRATCHTimer cancelled = factory.createNew();
        cancelled.schedule(fired::incrementAndGet, 100);
        cancelled.cancel();
        idleFor(400);
        assertEquals(1, fired.get());

        SCRATCHTimer repeating = factory.createNew();
        // The callback counts and then schedules the same timer again for 200 ms, so it keeps
        // firing every 200 ms until cancelled. Its first firing brings fired to 2.
        repeating.schedule(new SCRATCHTimerCallback() {
            public void onTimeCompletion() {
                fired.incrementAndGet();
                repeating.schedule(this, 200);
            }
        }, 50);
        await(() -> fired.get() == 2);
        // Cancelling after the reschedule must drop the pending 200 ms run. The following 400 ms
        // would allow two more firings, yet the count must stay at 2.
        repeating.cancel();
        idleFor(400);
        assertEquals("a timer scheduled again from its callback stops on cancel", 2, fired.get());
    }

    @Test
    public void keyValueStorageSurvivesANewInstance() {
        SharedPreferences preferences = app.getSharedPreferences("framework-test", Context.MODE_PRIVATE);
        SharedPreferencesKeyValueStorage storage = new SharedPreferencesKeyValueStorage(preferences);
        storage.putString("name", "Radio");
        storage.putStringSet("ids", new HashSet<>(Arrays.asList("1001", "1002")));
        storage.putBoolean("flag", true);
        storage.putInt("count", 5);
        // A second storage object over the same named preferences reads back each kind of value,
        // so values are kept by the preferences, not by the storage object.
        SharedPreferencesKeyValueStorage reopened = new SharedPreferencesKeyValueStorage(app.getSharedPreferences("framework-test", Context.MODE_PRIVATE));
        assertEquals("Radio", reopened.getString("name", null));
        assertEquals(new HashSet<>(Arrays.asList("1001", "1002")), reopened.getStringSet("ids", null));
        assertTrue(reopened.getBoolean("flag", false));
        assertEquals(5, reopened.getInt("count", 0));
    }

    @Test
    public void foregroundDetectorFollowsTheFirstStartAndTheLastStop() {
        List<String> events = new ArrayList<>();
        ForegroundDetector.get(app).addListener(new ForegroundDetector.Listener() {
            public void onBecameForeground() {
                events.add("foreground");
            }

            public void onBecameBackground() {
                events.add("background");
            }
        });
        // Stopping the first of two started activities still leaves one started, so no background
        // event follows. Stopping the second, the last one, adds background. Foreground is
        // reported once although two activities start.
        ActivityController<HomeActivity> first = Robolectric.buildActivity(HomeActivity.class).setup();
        ActivityController<HomeActivity> second = Robolectric.buildActivity(HomeActivity.class).setup();
        first.pause().stop();
        assertEquals(Collections.singletonList("foreground"), events);
        second.pause().stop();
        assertEquals(Arrays.asList("foreground", "background"), events);
    }

    @Test
    public void translationsFollowTheChosenLocale() {
        JsonLocalizedStringSource source = new JsonLocalizedStringSource();
        // translations.json comes from the test classpath. The test checks that it offers exactly
        // en and fr and that the same key gives each locale its own text.
        source.load(getClass().getResourceAsStream("/translations.json"));
        assertEquals(new HashSet<>(Arrays.asList("en", "fr")), source.availableLocales());
        assertEquals("La station n'a pas pu être ajoutée à vos favoris.", source.get("fr", LocalizedString.FAVORITE_ADD_ERROR));
        assertEquals("The station could not be added to your favourites.", source.get("en", LocalizedString.FAVORITE_ADD_ERROR));
        assertFalse(source.get("fr", LocalizedString.FAVORITE_ADD_ERROR).equals(source.get("en", LocalizedString.FAVORITE_ADD_ERROR)));
    }
}
