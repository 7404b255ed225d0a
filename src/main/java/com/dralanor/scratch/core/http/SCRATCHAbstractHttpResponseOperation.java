/*
 * Base for HTTP operations whose results are SCRATCHOperationResultResponse objects carrying a
 * typed value. Subclasses build successful results with createSuccessResult, and every error
 * result from the base class is created through the overridden empty-result factory.
 */
package com.dralanor.scratch.core.http;

import com.dralanor.scratch.core.credential.SCRATCHHttpHeaderProvider;
import com.dralanor.scratch.core.operation.SCRATCHDispatchQueue;
import com.dralanor.scratch.core.operation.SCRATCHNetworkQueue;
import com.dralanor.scratch.core.operation.SCRATCHOperationQueue;
import com.dralanor.scratch.core.operation.SCRATCHOperationResult;
import com.dralanor.scratch.core.operation.SCRATCHOperationResultResponse;

public abstract class SCRATCHAbstractHttpResponseOperation<T> extends SCRATCHAbstractHttpOperation<T> {
    public SCRATCHAbstractHttpResponseOperation(String baseUrl, SCRATCHNetworkQueue networkQueue, SCRATCHOperationQueue operationQueue, SCRATCHDispatchQueue dispatchQueue, SCRATCHHttpRequestFactory httpRequestFactory, SCRATCHHttpHeaderProvider headerProvider, int httpTimeoutInSeconds) {
        // Fixes the cache policy to USE_PROTOCOL_CACHE_POLICY; subclasses cannot choose reloading
        // through this constructor.
        super(baseUrl, networkQueue, operationQueue, dispatchQueue, httpRequestFactory, headerProvider, httpTimeoutInSeconds, CachePolicy.USE_PROTOCOL_CACHE_POLICY);
    }

    protected SCRATCHOperationResultResponse<T> createSuccessResult(T result) {
        SCRATCHOperationResultResponse<T> operationResultResponse = new SCRATCHOperationResultResponse<>(result);
        // Marks the result executed, unlike empty results, which only clear the cancelled flag.
        operationResultResponse.setExecuted(true);
        return operationResultResponse;
    }

    @Override
    protected SCRATCHOperationResult<T> createEmptyOperationResult() {
        // Every result built from this, including the base class error results for bad status,
        // parser errors and header errors, starts with the cancelled flag cleared.
        SCRATCHOperationResultResponse<T> operationResult = new SCRATCHOperationResultResponse<>();
        operationResult.setCancelled(false);
        return operationResult;
    }

}
