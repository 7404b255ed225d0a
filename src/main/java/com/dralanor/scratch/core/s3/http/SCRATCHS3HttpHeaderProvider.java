/*
 * Header provider for S3 calls that contributes nothing. It hands back an empty header map, never
 * asks for a resend after an HTTP error, and returns null authentication headers. The S3 request
 * parameters add the Authorization header themselves.
 */
package com.dralanor.scratch.core.s3.http;

import com.dralanor.scratch.core.credential.SCRATCHHttpHeaderProvider;

import java.util.Collections;
import java.util.Map;

public class SCRATCHS3HttpHeaderProvider implements SCRATCHHttpHeaderProvider {

    @Override
    public void fetchHeaders(String currentBaseUrl, HeadersReadyCallback callback) {
        // The callback runs before fetchHeaders returns. The map it receives is immutable.
        callback.onHeadersReceived(Collections.EMPTY_MAP);
    }

    @Override
    public boolean shouldResendAfterProcessHttpError(String baseUrl, int httpStatusCode, String errorBody, Map<String, String> headers) {
        return false;
    }

    @Override
    public Map<String, String> getAuthenticationHeaders() {
        return null;
    }
}
