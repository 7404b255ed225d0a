/*
 * Supplies the platform-specific objects Bootstrap.init() needs: the environment, localized
 * strings, queues, the HTTP request factory, the timer factory, connectivity, storage and app
 * services. init() calls each method once and registers the result as a scope singleton, so
 * implementations need not cache what they create.
 */
package ca.zenvazo.iheartradio.bootstrap;

import ca.zenvazo.iheartradio.environment.Environment;
import ca.zenvazo.iheartradio.service.AnalyticsService;
import ca.zenvazo.iheartradio.service.ApplicationStateService;
import ca.zenvazo.iheartradio.service.PlayerService;
import ca.zenvazo.iheartradio.service.UserProfileService;

import com.dralanor.circumflex.LocalizedStringSource;
import com.dralanor.scratch.core.connectivity.SCRATCHConnectivityService;
import com.dralanor.scratch.core.http.SCRATCHHttpRequestFactory;
import com.dralanor.scratch.core.operation.SCRATCHDispatchQueue;
import com.dralanor.scratch.core.operation.SCRATCHNetworkQueue;
import com.dralanor.scratch.core.operation.SCRATCHOperationQueue;
import com.dralanor.scratch.core.storage.SCRATCHKeyValueStorage;
import com.dralanor.scratch.core.timer.SCRATCHTimer;

public interface Bootstrapper {

    /**
     * Read once by init(); it feeds the URL and API-key properties and is also registered as a
     * singleton.
     */
    Environment environment();

    LocalizedStringSource getLocalizedStringSource();

    SCRATCHNetworkQueue createNetworkQueue();

    SCRATCHOperationQueue createOperationQueue();

    SCRATCHDispatchQueue createDispatchQueue();

    SCRATCHHttpRequestFactory createHttpRequestFactory();

    SCRATCHTimer.Factory createTimerFactory();

    SCRATCHConnectivityService createConnectivityService();

    SCRATCHKeyValueStorage createKeyValueStorage();

    PlayerService playerService();

    ApplicationStateService applicationStateService();

    AnalyticsService analyticsService();

    UserProfileService userProfileService();

}
