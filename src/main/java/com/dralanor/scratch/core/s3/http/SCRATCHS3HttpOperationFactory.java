/*
 * Serves as the base for factories of S3 get, put and delete operations. The HMAC helper is fixed
 * at construction. The environment, base URL, queues, request factory and header provider are
 * protected fields that a subclass fills in, and validateMandatoryParameters lets a subclass check
 * the required ones before it builds an operation.
 */
package com.dralanor.scratch.core.s3.http;

import com.dralanor.scratch.core.credential.SCRATCHHttpHeaderProvider;
import com.dralanor.scratch.core.crypto.SCRATCHHmacUtils;
import com.dralanor.scratch.core.http.SCRATCHHttpRequestFactory;
import com.dralanor.scratch.core.io.SCRATCHStreamWrapper;
import com.dralanor.scratch.core.operation.SCRATCHDispatchQueue;
import com.dralanor.scratch.core.operation.SCRATCHNetworkQueue;
import com.dralanor.scratch.core.operation.SCRATCHOperationQueue;
import com.dralanor.scratch.core.s3.SCRATCHS3Environment;
import com.dralanor.scratch.core.s3.operation.SCRATCHS3HttpOperation;

/**
 * Makes the signed get, put and delete operations of one S3 bucket.
 */
public abstract class SCRATCHS3HttpOperationFactory {
    /**
     * This is the only field that the constructor sets, and it cannot be changed afterwards.
     */
    protected final SCRATCHHmacUtils hmacUtil;
    protected SCRATCHS3Environment environment;
    protected String baseUrl;
    protected SCRATCHNetworkQueue networkQueue;
    protected SCRATCHOperationQueue operationQueue;
    protected SCRATCHDispatchQueue dispatchQueue;
    protected SCRATCHHttpRequestFactory httpRequestFactory;
    /**
     * This field is not among those checked by validateMandatoryParameters, so it may still be
     * null after the check passes.
     */
    protected SCRATCHHttpHeaderProvider httpHeaderProvider;

    public SCRATCHS3HttpOperationFactory(SCRATCHHmacUtils hmacUtil) {
        this.hmacUtil = hmacUtil;
    }

    public SCRATCHS3Environment getEnvironment() {
        return environment;
    }

    /**
     * Throws unless the environment, the base URL, the queues and the request factory are set.
     */
    protected void validateMandatoryParameters() {
        // A single null among these six fields is enough to fail the check, and the check changes
        // no state.
        if (environment == null || baseUrl == null || networkQueue == null || operationQueue == null
                || dispatchQueue == null || httpRequestFactory == null) {
            throw new IllegalStateException("The S3 operation factory is not configured");
        }
    }

    /**
     * Builds an operation whose success value is the downloaded file content.
     */
    public abstract SCRATCHS3HttpOperation<SCRATCHStreamWrapper> createGetOperation(String filename);

    /**
     * The caller supplies the content type and the content for the upload.
     */
    public abstract SCRATCHS3HttpOperation<Boolean> createPutOperation(String filename, String contentType, SCRATCHStreamWrapper content);

    public abstract SCRATCHS3HttpOperation<Boolean> createDeleteOperation(String filename);
}
