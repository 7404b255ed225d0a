/*
 * Builds S3 GET, PUT and DELETE operations signed with the V2 signer. Each method first validates
 * the mandatory parameters. It then creates an anonymous request parameter that overrides
 * getHeaders, and for PUT and DELETE also the HTTP method, and for PUT the body. The operation is
 * assembled from the inherited base URL, queues, request factory and header provider, plus a
 * response mapper. GET uses the binary mapper, which yields the stream; PUT and DELETE use the
 * Boolean mapper. Authorization is computed inside getHeaders, so it is rebuilt on every call from
 * the date fixed when the parameter was constructed.
 */
package com.dralanor.scratch.core.s3.http;

import com.dralanor.scratch.core.SCRATCHBase64Utils;
import com.dralanor.scratch.core.crypto.SCRATCHHmacUtils;
import com.dralanor.scratch.core.http.SCRATCHHttpMethod;
import com.dralanor.scratch.core.http.SCRATCHHttpRequestBody;
import com.dralanor.scratch.core.io.SCRATCHStreamWrapper;
import com.dralanor.scratch.core.s3.mapper.SCRATCHS3BinaryResponseMapper;
import com.dralanor.scratch.core.s3.mapper.SCRATCHS3ResponseMapper;
import com.dralanor.scratch.core.s3.operation.SCRATCHS3HttpOperation;

import java.util.Map;

public class SCRATCHS3HttpOperationFactoryV2 extends SCRATCHS3HttpOperationFactory {

    /**
     * Needed only by the V2 signer, alongside the HMAC helper passed to the parent.
     */
    private final SCRATCHBase64Utils base64Utils;

    public SCRATCHS3HttpOperationFactoryV2(SCRATCHHmacUtils hmacUtil, SCRATCHBase64Utils base64Utils) {
        super(hmacUtil);

        this.base64Utils = base64Utils;
    }

    @Override
    public SCRATCHS3HttpOperation<SCRATCHStreamWrapper> createGetOperation(final String filename) {
        validateMandatoryParameters();

        // The anonymous subclass captures filename and environment. The base class has already
        // added Date and Host by the time super.getHeaders returns.
        SCRATCHS3HttpRequestParameterV2 httpRequestParameter = new SCRATCHS3HttpRequestParameterV2(environment, filename, hmacUtil, base64Utils) {

            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = super.getHeaders();

                // Every other header is put before Authorization, so the map handed to the signer
                // is final apart from the signature. GET is signed with an empty content type. The
                // date string matches the Date header because both format the same captured date.
                headers.put("Content-Length", "0");
                headers.put("Authorization", awsSigner.getAuthorizationHeader("GET", "", getRequestPath(), getCurrentDateFormatted(), headers));

                return headers;
            }

        };

        return new SCRATCHS3HttpOperation<SCRATCHStreamWrapper>(baseUrl, networkQueue, operationQueue, dispatchQueue, httpRequestFactory, httpHeaderProvider, httpRequestParameter, new SCRATCHS3BinaryResponseMapper());
    }

    @Override
    public SCRATCHS3HttpOperation<Boolean> createPutOperation(final String filename, final String contentType,
            final SCRATCHStreamWrapper content) {
        validateMandatoryParameters();

        SCRATCHS3HttpRequestParameterV2 httpRequestParameter = new SCRATCHS3HttpRequestParameterV2(environment, filename, hmacUtil, base64Utils) {

            @Override
            public SCRATCHHttpMethod getHttpMethod() {
                return SCRATCHHttpMethod.PUT;
            }

            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = super.getHeaders();

                // A content length of 2048 gives "2048".
                headers.put("Content-Length", String.format("%1$d", content.contentLength()));
                headers.put("Content-Type", contentType);
                // The ACL comes from the environment, "public-read" unless it was changed. It is
                // added before signing so that it is in the map the signer receives.
                headers.put("X-Amz-Acl", environment.getAwsAcl());
                // The content type passed to the signer is the same string sent in the
                // Content-Type header.
                headers.put("Authorization", awsSigner.getAuthorizationHeader("PUT", contentType, getRequestPath(), getCurrentDateFormatted(), headers));

                return headers;
            }

            @Override
            public SCRATCHHttpRequestBody getRequestBody() {
                // The stream wrapper itself is the body, and the builder is told to deduce its
                // length.
                return new SCRATCHHttpRequestBody.Builder()
                        .setRequestBody(content)
                        .setDeduceBodyLength(true)
                        .build();
            }

        };

        return new SCRATCHS3HttpOperation<Boolean>(baseUrl, networkQueue, operationQueue, dispatchQueue, httpRequestFactory, httpHeaderProvider, httpRequestParameter, new SCRATCHS3ResponseMapper());
    }

    @Override
    public SCRATCHS3HttpOperation<Boolean> createDeleteOperation(final String filename) {
        validateMandatoryParameters();

        SCRATCHS3HttpRequestParameterV2 httpRequestParameter = new SCRATCHS3HttpRequestParameterV2(environment, filename, hmacUtil, base64Utils) {

            @Override
            public SCRATCHHttpMethod getHttpMethod() {
                return SCRATCHHttpMethod.DELETE;
            }

            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = super.getHeaders();

                headers.put("Content-Length", "0");
                // DELETE sends an empty Content-Type and signs with the same empty content type,
                // so the header and the signature agree.
                headers.put("Content-Type", "");
                headers.put("Authorization", awsSigner.getAuthorizationHeader("DELETE", "", getRequestPath(), getCurrentDateFormatted(), headers));

                return headers;
            }

        };

        return new SCRATCHS3HttpOperation<Boolean>(baseUrl, networkQueue, operationQueue, dispatchQueue, httpRequestFactory, httpHeaderProvider, httpRequestParameter, new SCRATCHS3ResponseMapper());
    }

}
