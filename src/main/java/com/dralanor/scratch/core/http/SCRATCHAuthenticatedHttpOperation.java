/*
 * Builds HTTP operations whose headers come synchronously from the provider's authentication
 * headers instead of the asynchronous header fetch. The request is therefore created on the
 * calling thread, right after the cancellation check.
 */
package com.dralanor.scratch.core.http;

import com.dralanor.scratch.core.credential.SCRATCHHttpHeaderProvider;
import com.dralanor.scratch.core.operation.SCRATCHDispatchQueue;
import com.dralanor.scratch.core.operation.SCRATCHNetworkQueue;
import com.dralanor.scratch.core.operation.SCRATCHOperationQueue;

import java.util.Collections;

public abstract class SCRATCHAuthenticatedHttpOperation<T> extends SCRATCHAbstractHttpOperation<T> {
    /**
     * Same object as headerProvider, so it also drives the resend check after HTTP errors.
     */
    protected final SCRATCHHttpHeaderProvider authenticationProvider;

    public SCRATCHAuthenticatedHttpOperation(String baseUrl, SCRATCHNetworkQueue networkQueue, SCRATCHOperationQueue operationQueue, SCRATCHDispatchQueue dispatchQueue, SCRATCHHttpRequestFactory httpRequestFactory, SCRATCHHttpHeaderProvider headerProvider, int httpTimeoutInSeconds) {
        super(baseUrl, networkQueue, operationQueue, dispatchQueue, httpRequestFactory, headerProvider, httpTimeoutInSeconds, CachePolicy.USE_PROTOCOL_CACHE_POLICY);
        this.authenticationProvider = headerProvider;
    }

    @Override
    protected void getHeaders(String url, HeaderReceivedCallback callback) {
        // No operation-queue hop, and onFetchHeadersError is never called here, so getting headers
        // cannot fail this operation.
        if (authenticationProvider != null) {
            callback.onReceivedHeaders(authenticationProvider.getAuthenticationHeaders());
        } else {
            callback.onReceivedHeaders(Collections.<String, String>emptyMap());
        }
    }
}
