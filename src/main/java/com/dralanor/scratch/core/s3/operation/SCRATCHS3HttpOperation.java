/*
 * Sets up an HTTP operation for S3 calls. It passes the queues, request factory, header provider,
 * request parameters and response mapper to the base class, with fixed values for the remaining
 * arguments. It also replaces the generic error result with one that keeps the response body.
 */
package com.dralanor.scratch.core.s3.operation;

import com.dralanor.scratch.core.credential.SCRATCHHttpHeaderProvider;
import com.dralanor.scratch.core.http.SCRATCHAbstractHttpOperation;
import com.dralanor.scratch.core.http.SCRATCHHttpError;
import com.dralanor.scratch.core.http.SCRATCHHttpRequestFactory;
import com.dralanor.scratch.core.http.SCRATCHHttpRequestParameter;
import com.dralanor.scratch.core.http.SCRATCHHttpResponseMapper;
import com.dralanor.scratch.core.operation.SCRATCHDispatchQueue;
import com.dralanor.scratch.core.operation.SCRATCHHttpOperation;
import com.dralanor.scratch.core.operation.SCRATCHNetworkQueue;
import com.dralanor.scratch.core.operation.SCRATCHOperationQueue;

public class SCRATCHS3HttpOperation<T> extends SCRATCHHttpOperation<T>
{
    public SCRATCHS3HttpOperation(String baseUrl, SCRATCHNetworkQueue networkQueue, SCRATCHOperationQueue operationQueue, SCRATCHDispatchQueue dispatchQueue, SCRATCHHttpRequestFactory httpRequestFactory, SCRATCHHttpHeaderProvider httpHeaderProvider, SCRATCHHttpRequestParameter httpRequestParameter, SCRATCHHttpResponseMapper<T> httpResponseMapper)
    {
        super(baseUrl, networkQueue, operationQueue, dispatchQueue, httpRequestFactory, httpHeaderProvider, httpRequestParameter, httpResponseMapper, null, 30, SCRATCHAbstractHttpOperation.CachePolicy.USE_PROTOCOL_CACHE_POLICY);
    }

    @Override
    protected void handleError(SCRATCHHttpError error)
    {
        // Copying the body into SCRATCHS3HttpError lets whoever receives the error call getS3Error
        // and read the S3 code and message from the XML payload.
        dispatchOperationResultWithError(new SCRATCHS3HttpError(error.getHttpCode(), error.getMessage(), error.getBody()));
    }
}
