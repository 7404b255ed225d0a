/*
 * Sends a DELETE whose converted parameters go in the body rather than the query string; the base
 * class sets up the optional request body.
 */
package com.dralanor.scratch.core.http.go;

import com.dralanor.gohttp.GoRequest;
import com.dralanor.gohttp.LogStrategy;
import com.dralanor.gohttp.executor.GoRequestExecutor;
import com.dralanor.scratch.core.http.SCRATCHAbstractHttpOperation;
import com.dralanor.scratch.core.http.SCRATCHHttpRequestBody;

import java.util.Map;

public class GoHttpHttpRequestDelete extends GoHttpHttpRequest {

    public GoHttpHttpRequestDelete(GoRequestExecutor executor, LogStrategy logStrategy, String baseURL, String path, Map<String, Object> parameters, Map<String, String> headers, SCRATCHHttpRequestBody requestBody, int connectionTimeout, SCRATCHAbstractHttpOperation.CachePolicy cachePolicy) {
        // The int timeout, already in milliseconds from the factory, widens to the base class's
        // long.
        super(executor, logStrategy, baseURL, path, parameters, headers, requestBody, connectionTimeout, cachePolicy);
    }

    @Override
    protected void prepareRequest(GoRequest request, Map<String, String> goParameters) {
        request.setMethod(GoRequest.Method.DELETE);
        // Parameters are sent as body parameters, as with POST and PUT.
        request.setBodyParams(goParameters);
    }
}
