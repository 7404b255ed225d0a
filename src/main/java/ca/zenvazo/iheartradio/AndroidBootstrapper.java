/*
 * Supplies the Android implementations of the Bootstrapper hooks: work queues sized from the
 * processor count, an OkHttp-backed HTTP factory with a disk cache, timers, connectivity,
 * key-value storage, localized strings and app services. The constructor registers the UI-thread
 * dispatch queue, a SharedPreferences file and the player service as singletons in AndroidScope,
 * and installs the Android logger. The player service is built once there and shared. Every other
 * method builds a fresh object on each call, so callers should keep what they get.
 */
package ca.zenvazo.iheartradio;

import android.content.Context;
import android.content.SharedPreferences;

import ca.zenvazo.iheartradio.bootstrap.Bootstrapper;
import ca.zenvazo.iheartradio.environment.Environment;
import ca.zenvazo.iheartradio.environment.ProdEnvironment;
import ca.zenvazo.iheartradio.environment.StagingEnvironment;
import ca.zenvazo.iheartradio.service.AnalyticsService;
import ca.zenvazo.iheartradio.service.AndroidAnalyticsService;
import ca.zenvazo.iheartradio.service.AndroidApplicationStateService;
import ca.zenvazo.iheartradio.service.AndroidCorePlayerService;
import ca.zenvazo.iheartradio.service.AndroidUserProfileService;
import ca.zenvazo.iheartradio.service.ApplicationStateService;
import ca.zenvazo.iheartradio.service.PlayerService;
import ca.zenvazo.iheartradio.service.UserProfileService;
import ca.zenvazo.iheartradio.utils.PlatformUtils;

import com.dralanor.circumflex.JsonLocalizedStringSource;
import com.dralanor.circumflex.LocalizedStringSource;
import com.dralanor.gohttp.executor.OkHttpGoRequestExecutor;
import com.dralanor.itch.core.ItchInjectable;
import com.dralanor.scratch.core.connectivity.ConnectivityServiceImpl;
import com.dralanor.scratch.core.connectivity.SCRATCHConnectivityService;
import com.dralanor.scratch.core.http.SCRATCHHttpRequestFactory;
import com.dralanor.scratch.core.http.go.GoHttpHttpRequestFactory;
import com.dralanor.scratch.core.logging.AndroidLoggerService;
import com.dralanor.scratch.core.logging.SCRATCHLogger;
import com.dralanor.scratch.core.operation.ExecutorQueue;
import com.dralanor.scratch.core.operation.SCRATCHDispatchQueue;
import com.dralanor.scratch.core.operation.SCRATCHNetworkQueue;
import com.dralanor.scratch.core.operation.SCRATCHOperationQueue;
import com.dralanor.scratch.core.operation.UiThreadDispatchQueue;
import com.dralanor.scratch.core.storage.SCRATCHKeyValueStorage;
import com.dralanor.scratch.core.storage.SharedPreferencesKeyValueStorage;
import com.dralanor.scratch.core.timer.AndroidScratchTimer;
import com.dralanor.scratch.core.timer.SCRATCHTimer;
import com.squareup.okhttp.Cache;

@ItchInjectable
public class AndroidBootstrapper implements Bootstrapper {
    /**
     * 10 * 1024 * 1024 = 10,485,760 bytes, the upper bound for the OkHttp disk cache built in
     * createHttpRequestFactory.
     */
    private static final int HTTP_CACHE_SIZE = 10 * 1024 * 1024;

    private Context context;
    /**
     * Built once in the constructor; the same instance is registered in AndroidScope and returned
     * by playerService(), so injected code and bootstrapper callers share one player.
     */
    private PlayerService playerService;

    public AndroidBootstrapper(Context androidContext) {
        context = androidContext;

        playerService = new AndroidCorePlayerService(androidContext);

        // Registering the shared UI-thread queue lets injected classes obtain it from
        // AndroidScope.
        AndroidScope.get().addSingleton(UiThreadDispatchQueue.class, (UiThreadDispatchQueue) UiThreadDispatchQueue.getSharedInstance());

        // Mode 0 is Context.MODE_PRIVATE. This file is separate from the one behind
        // createKeyValueStorage, so values written through one are not seen by the other.
        SharedPreferences sharedPreferences = androidContext.getSharedPreferences("iheartradio_pref", 0);
        AndroidScope.get().addSingleton(SharedPreferences.class, sharedPreferences);
        AndroidScope.get().addSingleton(PlayerService.class, playerService);

        SCRATCHLogger.setLoggerService(new AndroidLoggerService());
    }

    @Override
    public Environment environment() {
        // The first test compares two equal literals, so every call returns a new production
        // environment for Android and the later branches are never reached.
        return ("production".equals("production")) ? new ProdEnvironment(Environment.Platform.ANDROID) :
                ("production".equals("dev") ? new ProdEnvironment(Environment.Platform.ANDROID) :
                        ("production".equals("qa") ? new ProdEnvironment(Environment.Platform.ANDROID) :
                                ("production".equals("client") ? new ProdEnvironment(Environment.Platform.ANDROID) :
                                        new StagingEnvironment(Environment.Platform.ANDROID))));
    }

    @Override
    public SCRATCHNetworkQueue createNetworkQueue() {
        int availableProcessors = Runtime.getRuntime().availableProcessors();
        // Twice the processor count, capped at 4: one core gives 2 threads, and two or more cores
        // give 4.
        int maxNetworkOperations = Math.min(2 * availableProcessors, 4);
        return new ExecutorQueue(maxNetworkOperations, "NetworkQueue");
    }

    @Override
    public SCRATCHOperationQueue createOperationQueue() {
        // One less than the processor count, never below 1: a single core gives 1 thread, four
        // cores give 3.
        return new ExecutorQueue(Math.max(Runtime.getRuntime().availableProcessors() - 1, 1), "OperationQueue");
    }

    @Override
    public SCRATCHDispatchQueue createDispatchQueue() {
        return new ExecutorQueue(Math.max(Runtime.getRuntime().availableProcessors() - 1, 1), "DispatchQueue");
    }

    @Override
    public SCRATCHHttpRequestFactory createHttpRequestFactory() {
        // The cache lives in the app cache directory; each call builds a new Cache over that same
        // directory.
        Cache cache = new Cache(context.getCacheDir(), HTTP_CACHE_SIZE);
        OkHttpGoRequestExecutor httpGoRequestExecutor = new OkHttpGoRequestExecutor(cache);
        return new GoHttpHttpRequestFactory(httpGoRequestExecutor);
    }

    @Override
    public SCRATCHTimer.Factory createTimerFactory() {
        return new AndroidScratchTimer.Factory();
    }

    @Override
    public SCRATCHConnectivityService createConnectivityService() {
        return new ConnectivityServiceImpl(context);
    }

    @Override
    public SCRATCHKeyValueStorage createKeyValueStorage() {
        return new SharedPreferencesKeyValueStorage(context.getSharedPreferences("IHEARTRADIO_BELL", Context.MODE_PRIVATE));
    }

    @Override
    public PlayerService playerService() {
        return playerService;
    }

    @Override
    public ApplicationStateService applicationStateService() {
        return new AndroidApplicationStateService();
    }

    @Override
    public LocalizedStringSource getLocalizedStringSource() {
        JsonLocalizedStringSource localizedStringSource =  new JsonLocalizedStringSource();
        // The leading slash makes the path absolute, so translations.json is read from the
        // classpath root rather than beside the class.
        localizedStringSource.load(BaseIHeartApplication.class.getResourceAsStream("/translations.json"));
        // French device settings select "fr"; any other language falls back to "en".
        if (PlatformUtils.isFrench()) {
            localizedStringSource.setCurrentLocale("fr");
        } else {
            localizedStringSource.setCurrentLocale("en");
        }
        return localizedStringSource;
    }

    @Override
    public AnalyticsService analyticsService() {
        // environment() builds a new production environment for each analytics service created
        // here.
        return new AndroidAnalyticsService(context, environment());
    }

    @Override
    public UserProfileService userProfileService() {
        return new AndroidUserProfileService(context);
    }
}
