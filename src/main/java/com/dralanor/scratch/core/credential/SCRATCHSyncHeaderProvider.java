/*
 * Provides no headers: fetchHeaders calls back immediately on the caller's thread with the empty
 * authentication map, and no HTTP error ever triggers a resend.
 */
package com.dralanor.scratch.core.credential;

import java.util.Collections;
import java.util.Map;

public class SCRATCHSyncHeaderProvider implements SCRATCHHttpHeaderProvider {

    @Override
    public void fetchHeaders(String url, HeadersReadyCallback callback) {
        callback.onHeadersReceived(getAuthenticationHeaders());
    }

    @Override
    public boolean shouldResendAfterProcessHttpError(String url, int httpErrorCode, String errorBody, Map<String, String> headers) {
        return false;
    }

    @Override
    public Map<String, String> getAuthenticationHeaders() {
        // The returned empty map is immutable, so a caller that tries to add headers to it gets
        // UnsupportedOperationException.
        return Collections.emptyMap();
    }
}
