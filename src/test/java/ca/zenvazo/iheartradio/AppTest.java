package ca.zenvazo.iheartradio;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.IBinder;
import android.os.Looper;

import androidx.test.platform.app.InstrumentationRegistry;

import backend.BackendServer;
import ca.zenvazo.iheartradio.player.service.TritonPlayerBackgroundService;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowInstrumentation;

import java.io.IOException;
import java.lang.reflect.Method;
import java.util.concurrent.Callable;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as Robolectric's device does, with one addition Android makes and Robolectric
 * doesn't: binding the player service answers with the real service, created when the app is.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public abstract class AppTest {
    protected Application app;
    protected ServiceController<TritonPlayerBackgroundService> playerService;

    @Before
    public void startApp() throws Exception {
        startBackend();
        TritonPlayerBackgroundService service = new TritonPlayerBackgroundService();
        Method bind = ShadowInstrumentation.class.getDeclaredMethod("setComponentNameAndServiceForBindService", ComponentName.class, IBinder.class);
        bind.setAccessible(true);
        bind.invoke(Shadow.extract(InstrumentationRegistry.getInstrumentation()),
                new ComponentName("ca.zenvazo.iheartradio", TritonPlayerBackgroundService.class.getName()), service.onBind(new Intent()));
        app = RuntimeEnvironment.getApplication();
        playerService = ServiceController.of(service, new Intent(app, TritonPlayerBackgroundService.class)).create();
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
     * Runs the main looper for a while, for the work of the app's other threads.
     */
    protected static void idleFor(long millis) throws Exception {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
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
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }
}
