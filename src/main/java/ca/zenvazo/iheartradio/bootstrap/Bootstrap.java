/*
 * Registers the app's shared services in the core scope at startup, taking every platform-specific
 * object from a Bootstrapper. init() asks the bootstrapper for the environment once, derives four
 * configuration properties from it, then adds each created object as a singleton keyed by its
 * type. The HTTP service is instead registered through a provider that picks, on each lookup,
 * between a real implementation and a mock that simulates the server being down.
 */
package ca.zenvazo.iheartradio.bootstrap;

import ca.zenvazo.iheartradio.CoreScope;
import ca.zenvazo.iheartradio.environment.Environment;
import ca.zenvazo.iheartradio.service.AnalyticsService;
import ca.zenvazo.iheartradio.service.ApplicationStateService;
import ca.zenvazo.iheartradio.service.DebugService;
import ca.zenvazo.iheartradio.service.PlayerService;
import ca.zenvazo.iheartradio.service.UserProfileService;
import ca.zenvazo.iheartradio.service.http.IHeartHttpService;
import ca.zenvazo.iheartradio.service.http.IHeartHttpService_ItchImplementation;
import ca.zenvazo.iheartradio.service.http.mock.IHeartHttpServiceDownMock;

import com.dralanor.circumflex.LocalizedStringSource;
import com.dralanor.itch.core.ItchProvider;
import com.dralanor.itch.core.ItchScope;
import com.dralanor.itch.core.property.ItchPropertyResolver;
import com.dralanor.itch.core.property.ItchSimplePropertyResolver;
import com.dralanor.scratch.core.connectivity.SCRATCHConnectivityService;
import com.dralanor.scratch.core.http.SCRATCHHttpRequestFactory;
import com.dralanor.scratch.core.operation.SCRATCHDispatchQueue;
import com.dralanor.scratch.core.operation.SCRATCHNetworkQueue;
import com.dralanor.scratch.core.operation.SCRATCHOperationQueue;
import com.dralanor.scratch.core.storage.SCRATCHKeyValueStorage;
import com.dralanor.scratch.core.timer.SCRATCHTimer;

public class Bootstrap {

    public static void init(Bootstrapper bootstrapper) {
        Environment environment = bootstrapper.environment();

        ItchScope scope = CoreScope.get();
        // Named property values other services can resolve; for a base URL B, iHeartApiBaseUrl
        // becomes B followed by "/restapi/site/Radio.d/radio/".
        scope.addSingleton(
            ItchPropertyResolver.class,
            ItchSimplePropertyResolver
                .builder()
                .add("s3ApiBaseUrl", environment.s3BaseUrl())
                .add("albumCoverApiBaseUrl", environment.albumCoverBaseUrl())
                .add("albumCoverApiKey", environment.albumCoverApiKey())
                .add("iHeartApiBaseUrl", environment.iHeartBaseUrl() + "/restapi/site/Radio.d/radio/")
                .build()
        );

        // Each bootstrapper method is called exactly once here, so every later lookup of these
        // types returns the same instance.
        scope.addSingleton(Environment.class, environment);
        scope.addSingleton(LocalizedStringSource.class, bootstrapper.getLocalizedStringSource());
        scope.addSingleton(SCRATCHNetworkQueue.class, bootstrapper.createNetworkQueue());
        scope.addSingleton(SCRATCHOperationQueue.class, bootstrapper.createOperationQueue());
        scope.addSingleton(SCRATCHDispatchQueue.class, bootstrapper.createDispatchQueue());
        scope.addSingleton(SCRATCHHttpRequestFactory.class, bootstrapper.createHttpRequestFactory());
        scope.addSingleton(SCRATCHTimer.Factory.class, bootstrapper.createTimerFactory());
        scope.addSingleton(SCRATCHConnectivityService.class, bootstrapper.createConnectivityService());
        scope.addSingleton(SCRATCHKeyValueStorage.class, bootstrapper.createKeyValueStorage());
        scope.addSingleton(PlayerService.class, bootstrapper.playerService());
        scope.addSingleton(AnalyticsService.class, bootstrapper.analyticsService());
        scope.addSingleton(ApplicationStateService.class, bootstrapper.applicationStateService());
        scope.addSingleton(UserProfileService.class, bootstrapper.userProfileService());

        // A provider instead of a singleton, so the choice between real and mock service is made
        // at lookup time.
        scope.addProvider(IHeartHttpService.class, new IHeartHttpServiceProvider(scope));
    }

    private static class IHeartHttpServiceProvider implements ItchProvider<IHeartHttpService> {

        private final ItchScope scope;

        private final IHeartHttpService normalService;
        private final IHeartHttpService mockService;

        /**
         * Both services are built once and reused; only which one is returned varies.
         */
        private IHeartHttpServiceProvider(ItchScope scope) {
            this.scope = scope;

            // The URL argument is the iHeartApiBaseUrl property key in braces, matching the key
            // registered in init().
            this.normalService = new IHeartHttpService_ItchImplementation(scope, "{iHeartApiBaseUrl}");
            this.mockService = new IHeartHttpServiceDownMock();
        }

        @Override
        public IHeartHttpService get() {
            // The debug flag is read on every get(), so toggling it changes what later lookups
            // receive without re-running init().
            final DebugService debugService = scope.get(DebugService.class);
            return debugService.isSimulateIhrServerDownEnabled() ? mockService : normalService;
        }

    }

}
