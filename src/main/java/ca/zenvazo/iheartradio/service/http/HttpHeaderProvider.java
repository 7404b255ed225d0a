/*
 * Supplies request headers to SCRATCH HTTP operations, adding a Basic Authorization header only
 * for URLs under the Environment's iHeartBaseUrl. Instances are created by
 * HttpHeaderProvider_ItchProvider with the scope's Environment, and the class declares itself the
 * SCRATCHHttpHeaderProvider component.
 */
package ca.zenvazo.iheartradio.service.http;

import ca.zenvazo.iheartradio.environment.Environment;
import ca.zenvazo.iheartradio.utils.Base64Coder;

import com.dralanor.itch.core.ItchComponent;
import com.dralanor.itch.core.ItchInject;
import com.dralanor.scratch.core.credential.SCRATCHHttpHeaderProvider;

import java.util.HashMap;
import java.util.Map;

@ItchComponent(SCRATCHHttpHeaderProvider.class)
public class HttpHeaderProvider implements SCRATCHHttpHeaderProvider {

    private final Environment environment;

    @ItchInject
    public HttpHeaderProvider(final Environment environment) {
        this.environment = environment;
    }

    /**
     * Builds a fresh map per call and hands it to the callback before returning; a URL outside the
     * base gets an empty map.
     */
    @Override
    public void fetchHeaders(final String url, final HeadersReadyCallback callback) {
        final Map<String, String> headers = new HashMap<>();
        if (isiHeartBaseUrl(url)) {
            appendBasicAuthHeaders(headers);
        }

        callback.onHeadersReceived(headers);
    }

    /**
     * Returns false for every URL and error, so no request is resent after an HTTP error.
     */
    @Override
    public boolean shouldResendAfterProcessHttpError(final String url,
                                                     final int errorCode,
                                                     final String errorMessage,
                                                     final Map<String, String> headers) {
        return false;
    }

    /**
     * Returns a new empty map on each call; credentials reach requests only through fetchHeaders.
     */
    @Override
    public Map<String, String> getAuthenticationHeaders() {
        return new HashMap<>();
    }

    /**
     * Plain prefix match, so a URL equal to the base URL also counts.
     */
    private boolean isiHeartBaseUrl(final String url) {
        return url.startsWith(environment.iHeartBaseUrl());
    }

    /**
     * Joins user and password with a colon, for example user u and password p give u:p, then
     * Base64-encodes that and prefixes Basic.
     */
    private void appendBasicAuthHeaders(final Map<String, String> headers) {
        final String headerValue = "Basic " + Base64Coder.encodeString(
                environment.iHeartBasicAuthUser() +
                        ":" +
                        environment.iHeartBasicAuthPassword());
        headers.put("Authorization", headerValue);
    }
}
