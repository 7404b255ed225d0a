/*
 * Sends a PUT with the parameters as body parameters; unlike POST, it sets only the
 * length-deduction option and does not set body compression.
 */
package com.dralanor.scratch.core.http.go;

import com.dralanor.gohttp.GoRequest;
import com.dralanor.gohttp.LogStrategy;
import com.dralanor.gohttp.executor.GoRequestExecutor;
import com.dralanor.scratch.core.http.SCRATCHAbstractHttpOperation;
import com.dralanor.scratch.core.http.SCRATCHHttpRequestBody;

import java.util.Map;

public class GoHttpHttpRequestPut extends GoHttpHttpRequest {

    /**
     * Kept so prepareRequest can read the body's length-deduction flag on each send.
     */
    private SCRATCHHttpRequestBody requestBody;

    public GoHttpHttpRequestPut(GoRequestExecutor executor, LogStrategy logStrategy, String baseURL, String path, Map<String, Object> parameters, Map<String, String> headers, SCRATCHHttpRequestBody requestBody, int connectionTimeout, SCRATCHAbstractHttpOperation.CachePolicy cachePolicy) {
        super(executor, logStrategy, baseURL, path, parameters, headers, requestBody, connectionTimeout, cachePolicy);
        this.requestBody = requestBody;
    }

    @Override
    protected void prepareRequest(GoRequest request, Map<String, String> goParameters) {
        request.setMethod(GoRequest.Method.PUT);
        request.setBodyParams(goParameters);

        if (requestBody != null) {
            // The flag comes from the body, for example true when the body asks for its length to
            // be deduced.
            request.setDeduceBodyLength(requestBody.isDeduceBodyLength());
        } else {
            // Without a body, length deduction is off.
            request.setDeduceBodyLength(false);
        }

    }
}
