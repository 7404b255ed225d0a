package ca.zenvazo.iheartradio;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.media.session.MediaSession;
import android.os.IBinder;
import android.os.Looper;
import android.support.v4.media.session.IMediaSession;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import backend.BackendServer;
import ca.zenvazo.iheartradio.controller.AccountController;
import ca.zenvazo.iheartradio.home.HomeActivity;
import ca.zenvazo.iheartradio.home.LandingActivity;
import ca.zenvazo.iheartradio.model.UserProfileImpl;
import ca.zenvazo.iheartradio.player.service.TritonPlayerBackgroundService;
import ca.zenvazo.iheartradio.service.ApplicationDataService;
import ca.zenvazo.iheartradio.splash.SplashActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.DecodeFormat;
import com.dralanor.circumflex.CircumflexScope;
import com.dralanor.coffeeshop.lifecycle.ForegroundDetector;
import com.dralanor.scratch.core.operation.ExecutorQueue;
import com.dralanor.scratch.core.operation.SCRATCHDispatchQueue;
import com.dralanor.scratch.core.operation.SCRATCHNetworkQueue;
import com.dralanor.scratch.core.operation.SCRATCHOperationQueue;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TestName;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowInstrumentation;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ThreadPoolExecutor;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as Robolectric's device does, with one addition Android makes and Robolectric
 * doesn't: binding the player service answers with the real service, created when the app is.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public abstract class AppTest {
    @Rule
    public final TestName name = new TestName();
    protected Application app;
    private final List<String> settings = new ArrayList<>();
    protected ServiceController<TritonPlayerBackgroundService> playerService;

    @Before
    public void startApp() throws Exception {
        startBackend();
        // Robolectric keeps static fields from test to test; a new process starts without them.
        for (Class<?> type : new Class<?>[]{CoreScope.class, AndroidScope.class, CircumflexScope.class, ForegroundDetector.class}) {
            Field instance = type.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        TritonPlayerBackgroundService service = new TritonPlayerBackgroundService();
        Method bind = ShadowInstrumentation.class.getDeclaredMethod("setComponentNameAndServiceForBindService", ComponentName.class, IBinder.class);
        bind.setAccessible(true);
        bind.invoke(Shadow.extract(InstrumentationRegistry.getInstrumentation()),
                new ComponentName("ca.zenvazo.iheartradio", TritonPlayerBackgroundService.class.getName()), service.onBind(new Intent()));
        beforeStart();
        app = RuntimeEnvironment.getApplication();
        // Robolectric's bitmaps can't compare RGB_565 ones (Bitmap.sameAs throws), so Glide decodes
        // in ARGB_8888 here, for this app instance.
        Field glide = Glide.class.getDeclaredField("glide");
        glide.setAccessible(true);
        glide.set(null, null);
        Glide.setup(new GlideBuilder(app).setDecodeFormat(DecodeFormat.PREFER_ARGB_8888));
        playerService = ServiceController.of(service, new Intent(app, TritonPlayerBackgroundService.class)).create();
    }

    /**
     * Runs before the app is created; a test sets its settings here.
     */
    protected void beforeStart() throws Exception {
    }

    /**
     * Replaces a setting of /environment.properties for this test.
     */
    protected void setting(String key, String value) {
        System.setProperty(key, value);
        settings.add(key);
    }

    @After
    public void clearSettings() {
        for (String key : settings) {
            System.clearProperty(key);
        }
    }

    /**
     * The app's queues are thread pools that outlive the test. Their work, and what it posts to the
     * main looper, ends here, so none of it reaches the next test's app.
     */
    @After
    public void finishAppWork() throws Exception {
        if (playerService == null) {
            return;
        }
        playerService.destroy();
        long end = System.currentTimeMillis() + 3000;
        int idleChecks = 0;
        while (idleChecks < 2 && System.currentTimeMillis() < end) {
            idleChecks = queuesIdle() ? idleChecks + 1 : 0;
            idleFor(20);
        }
    }

    private static boolean queuesIdle() throws Exception {
        Field executors = ExecutorQueue.class.getDeclaredField("executors");
        executors.setAccessible(true);
        for (Class<?> queue : new Class<?>[]{SCRATCHNetworkQueue.class, SCRATCHOperationQueue.class, SCRATCHDispatchQueue.class}) {
            for (ExecutorService pool : (ExecutorService[]) executors.get(core(queue))) {
                ThreadPoolExecutor threads = (ThreadPoolExecutor) pool;
                if (threads.getActiveCount() > 0 || !threads.getQueue().isEmpty()) {
                    return false;
                }
            }
        }
        return true;
    }

    protected <A extends Activity> A start(Class<A> activity) {
        return Robolectric.buildActivity(activity).setup().get();
    }

    /**
     * Starts the activity the given one started, as Android would.
     */
    protected Activity next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity started", intent);
        return buildFrom(intent);
    }

    protected static Activity buildFrom(Intent intent) {
        try {
            return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Clicks the view and lets the main looper run what the click posted.
     */
    protected static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Home reached from the start, as a listener does: Splash, then Landing's skip for one who
     * isn't logged in, then the named categories chosen, then Done.
     */
    protected HomeActivity home(String... categories) throws Exception {
        Activity screen = next(start(SplashActivity.class));
        if (screen instanceof LandingActivity) {
            click(screen, R.id.btn_skip_login);
            screen = next(screen);
        }
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.rv_categories);
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        for (View label : views(list, R.id.tv_category_label)) {
            if (Arrays.asList(categories).contains(((TextView) label).getText().toString())) {
                listItem(label).performClick();
            }
        }
        click(screen, R.id.btn_select_categories_done);
        HomeActivity home = (HomeActivity) next(screen);
        await(() -> core(ApplicationDataService.class).isApplicationReady());
        idleFor(300);
        return home;
    }

    /**
     * The device's location, with the permission to read it.
     */
    protected void deviceAt(double latitude, double longitude) {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        Location here = new Location(LocationManager.NETWORK_PROVIDER);
        here.setLatitude(latitude);
        here.setLongitude(longitude);
        here.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(LocationManager.class)).simulateLocation(here);
    }

    /**
     * The player service's media session, where the system hands media buttons and car controls.
     */
    protected MediaSession playerSession() throws Exception {
        return (MediaSession) playerSessionCompat().getMediaSession();
    }

    private MediaSessionCompat playerSessionCompat() throws Exception {
        Field field = TritonPlayerBackgroundService.class.getDeclaredField("mediaSessionCompat");
        field.setAccessible(true);
        return (MediaSessionCompat) field.get(playerService.get());
    }

    /**
     * The playback state a host reads from the player's session, through the session binder that
     * the system's session service hands to a support-library controller.
     */
    protected int playerSessionState() throws Exception {
        Field impl = MediaSessionCompat.class.getDeclaredField("mImpl");
        impl.setAccessible(true);
        Object session = impl.get(playerSessionCompat());
        Method binder = session.getClass().getDeclaredMethod("getExtraSessionBinder");
        binder.setAccessible(true);
        return ((IMediaSession) binder.invoke(session)).getPlaybackState().getState();
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Creates an account from Landing through the app's create-account screen; returns that screen.
     */
    protected Activity createAccount(Activity landing, String email, String password, String lastName) throws Exception {
        click(landing, R.id.btn_create_account);
        Activity flow = next(landing);
        click(flow, R.id.btn_start);
        idleFor(100);
        type(flow, R.id.first_name, "Alex");
        type(flow, R.id.last_name, lastName);
        type(flow, R.id.create_account_email, email);
        type(flow, R.id.create_account_password, password);
        type(flow, R.id.create_account_zipcode, "H2X 1Y4");
        click(flow, R.id.create_account);
        idleFor(100);
        return flow;
    }

    protected static void logIn(String uid) {
        core(AccountController.class).updateUserProfile(new UserProfileImpl.Builder().uid(uid).build());
    }

    /**
     * The texts of the shown views with this id under the root, in layout order.
     */
    protected static List<String> texts(View root, int id) {
        List<String> texts = new ArrayList<>();
        for (View view : views(root, id)) {
            texts.add(((TextView) view).getText().toString());
        }
        return texts;
    }

    protected static List<View> views(View root, int id) {
        List<View> found = new ArrayList<>();
        if (root.getVisibility() != View.VISIBLE) {
            return found;
        }
        if (root.getId() == id) {
            found.add(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(views(((ViewGroup) root).getChildAt(i), id));
            }
        }
        return found;
    }

    /**
     * The shown list item whose station name is the given one.
     */
    protected static View stationItem(View root, String station) {
        for (View name : views(root, R.id.tv_station)) {
            if (((TextView) name).getText().toString().equals(station)) {
                return listItem(name);
            }
        }
        throw new AssertionError(station + " not shown");
    }

    /**
     * The list item that holds the view.
     */
    protected static View listItem(View inside) {
        View item = inside;
        while (!(item.getParent() instanceof RecyclerView)) {
            item = (View) item.getParent();
        }
        return item;
    }

    protected static <T> T core(Class<T> type) {
        return CoreScope.get().get(type);
    }

    /**
     * The back-end stand-in on the port the settings name, started once per test run.
     */
    static synchronized void startBackend() throws IOException {
        if (System.getProperties().get("backend") == null) {
            System.getProperties().put("backend", BackendServer.start(BackendServer.DEFAULT_PORT));
        }
    }

    /**
     * Runs the main looper for a while, its clock going with the real one, for the work of the
     * app's other threads and its delayed messages.
     */
    protected static void idleFor(long millis) throws Exception {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
    }

    /**
     * Runs the main looper until the condition holds, for the work of the app's other threads.
     */
    protected static void await(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("Timed out");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
    }
}
