/*
 * Receives the outcome of an HTTP request: either a response or an error.
 */
package com.dralanor.scratch.core.http;

public interface SCRATCHHttpRequestCallback {
    void didReceiveResponse(SCRATCHHttpResponse httpResponse);

    void didReceiveError(SCRATCHHttpError error);
}
