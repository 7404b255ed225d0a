/*
 * Sends a POST with the parameters as body parameters and, when a body is present, applies its
 * compression and length-deduction options.
 */
package com.dralanor.scratch.core.http.go;

import com.dralanor.gohttp.GoRequest;
import com.dralanor.gohttp.LogStrategy;
import com.dralanor.gohttp.executor.GoRequestExecutor;
import com.dralanor.scratch.core.http.SCRATCHAbstractHttpOperation;
import com.dralanor.scratch.core.http.SCRATCHHttpRequestBody;

import java.util.Map;

public class GoHttpHttpRequestPost extends GoHttpHttpRequest {

    /**
     * Kept here because the base class uses the body only in its constructor, while these flags
     * are read each time prepareRequest runs.
     */
    private SCRATCHHttpRequestBody requestBody;

    public GoHttpHttpRequestPost(GoRequestExecutor executor, LogStrategy logStrategy, String baseURL, String path, Map<String, Object> parameters, Map<String, String> headers, SCRATCHHttpRequestBody requestBody, int connectionTimeout, SCRATCHAbstractHttpOperation.CachePolicy cachePolicy) {
        super(executor, logStrategy, baseURL, path, parameters, headers, requestBody, connectionTimeout, cachePolicy);
        this.requestBody = requestBody;
    }

    @Override
    protected void prepareRequest(GoRequest request, Map<String, String> goParameters) {
        request.setMethod(GoRequest.Method.POST);
        request.setBodyParams(goParameters);

        if (requestBody != null) {
            // Compression is GZIP only when the body asks for it; isCompressBody true gives GZIP
            // and false gives NONE.
            request.setBodyCompression(!requestBody.isCompressBody() ? GoRequest.Compression.NONE : GoRequest.Compression.GZIP);
            request.setDeduceBodyLength(requestBody.isDeduceBodyLength());
        } else {
            // Without a body, compression is NONE and length deduction is off.
            request.setBodyCompression(GoRequest.Compression.NONE);
            request.setDeduceBodyLength(false);
        }

    }
}
