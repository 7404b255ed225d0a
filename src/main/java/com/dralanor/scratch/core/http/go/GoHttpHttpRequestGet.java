/*
 * Sends a GET with no request body and puts the converted parameters in the query string; the base
 * class builds the request and calls prepareRequest before each send.
 */
package com.dralanor.scratch.core.http.go;

import com.dralanor.gohttp.GoRequest;
import com.dralanor.gohttp.LogStrategy;
import com.dralanor.gohttp.executor.GoRequestExecutor;
import com.dralanor.scratch.core.http.SCRATCHAbstractHttpOperation;

import java.util.Map;

public class GoHttpHttpRequestGet extends GoHttpHttpRequest {

    public GoHttpHttpRequestGet(GoRequestExecutor executor, LogStrategy logStrategy, String baseURL, String path, Map<String, Object> parameters, Map<String, String> headers, int connectionTimeout, SCRATCHAbstractHttpOperation.CachePolicy cachePolicy) {
        // Passing null as the body makes the base class skip the body stream and content type
        // setup.
        super(executor, logStrategy, baseURL, path, parameters, headers, null, connectionTimeout, cachePolicy);
    }

    @Override
    protected void prepareRequest(GoRequest request, Map<String, String> goParameters) {
        request.setMethod(GoRequest.Method.GET);
        request.setQueryParams(goParameters);
    }
}
