/*
 * Defines how HTTP headers are supplied for requests. Headers can be fetched asynchronously for a
 * URL through a callback, or authentication headers can be read directly. A hook decides whether a
 * failed request should be sent again. The ObjectiveCName annotations set the selector names used
 * when this interface is translated to Objective-C by j2objc.
 */
package com.dralanor.scratch.core.credential;

import com.google.j2objc.annotations.ObjectiveCName;
import com.dralanor.scratch.core.operation.SCRATCHOperationError;

import java.util.List;
import java.util.Map;

public interface SCRATCHHttpHeaderProvider {
    @ObjectiveCName("fetchHeadersForUrl:withCallback:")
    void fetchHeaders(String url, HeadersReadyCallback callback);

    @ObjectiveCName("authenticationHeaders")
    Map<String, String> getAuthenticationHeaders();

    @ObjectiveCName("shouldResendAfterProcessHttpErrorForUrl:httpErrorCode:errorBody:headers:")
    boolean shouldResendAfterProcessHttpError(String url, int httpErrorCode, String errorBody, Map<String, String> headers);

    /**
     * Reports either the fetched headers or the errors that stopped the fetch.
     */
    interface HeadersReadyCallback {
        @ObjectiveCName("onFetchHeadersReceived:")
        void onHeadersReceived(Map<String, String> headers);

        @ObjectiveCName("onFetchHeadersErrors:")
        void onFetchHeadersError(List<SCRATCHOperationError> errors);
    }
}
