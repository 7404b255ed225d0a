/*
 * Builds S3 GET, PUT and DELETE operations signed with the V4 scheme. Signing takes a full
 * timestamp plus a date stamp and needs no Base64 helper. Each method validates the mandatory
 * parameters and creates an anonymous request parameter. Its getHeaders adds any request-specific
 * headers, then puts the Authorization produced by the signer it inherits from the V4 parameter
 * class. GET and DELETE pass null as the payload digest and add no Content-Length. PUT computes
 * the SHA-256 digest of the content, sends it as X-Amz-Content-Sha256 and signs with the same
 * string. GET yields the stream through the binary mapper; PUT and DELETE yield a Boolean.
 */
package com.dralanor.scratch.core.s3.http;

import com.dralanor.scratch.core.crypto.SCRATCHDigestTypes;
import com.dralanor.scratch.core.crypto.SCRATCHHmacUtils;
import com.dralanor.scratch.core.http.SCRATCHHttpMethod;
import com.dralanor.scratch.core.http.SCRATCHHttpRequestBody;
import com.dralanor.scratch.core.io.SCRATCHStreamWrapper;
import com.dralanor.scratch.core.s3.mapper.SCRATCHS3BinaryResponseMapper;
import com.dralanor.scratch.core.s3.mapper.SCRATCHS3ResponseMapper;
import com.dralanor.scratch.core.s3.operation.SCRATCHS3HttpOperation;

import java.util.Map;

public class SCRATCHS3HttpOperationFactoryV4 extends SCRATCHS3HttpOperationFactory {

    public SCRATCHS3HttpOperationFactoryV4(SCRATCHHmacUtils hmacUtil) {
        super(hmacUtil);
    }

    @Override
    public SCRATCHS3HttpOperation<SCRATCHStreamWrapper> createGetOperation(final String filename) {
        validateMandatoryParameters();

        SCRATCHS3HttpRequestParameterV4 httpRequestParameter = new SCRATCHS3HttpRequestParameterV4(environment, filename, hmacUtil) {

            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = super.getHeaders();

                // No body, so null is passed where PUT passes the content digest.
                headers.put("Authorization", awsSigner.getAuthorizationHeader("GET", getRequestPath(), getCurrentDateTimeFormatted(), getDateStampFormatted(), null, headers));

                return headers;
            }

        };

        return new SCRATCHS3HttpOperation<SCRATCHStreamWrapper>(baseUrl, networkQueue, operationQueue, dispatchQueue, httpRequestFactory, httpHeaderProvider, httpRequestParameter, new SCRATCHS3BinaryResponseMapper());
    }


    @Override
    public SCRATCHS3HttpOperation<Boolean> createPutOperation(final String filename, final String contentType, final SCRATCHStreamWrapper content) {
        validateMandatoryParameters();

        SCRATCHS3HttpRequestParameterV4 httpRequestParameter = new SCRATCHS3HttpRequestParameterV4(environment, filename, hmacUtil) {

            @Override
            public SCRATCHHttpMethod getHttpMethod() {
                return SCRATCHHttpMethod.PUT;
            }

            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = super.getHeaders();

                // The digest is computed once per getHeaders call and used for both the header and
                // the signature, so the two always match.
                String contentDigest = content.getDigest(SCRATCHDigestTypes.SHA256);
                // A content length of 2048 gives "2048".
                headers.put("Content-Length", String.format("%1$d", content.contentLength()));
                headers.put("Content-Type", contentType);
                headers.put("X-Amz-Acl", environment.getAwsAcl());
                headers.put("X-Amz-Content-Sha256", contentDigest);
                // Authorization is put last so that every header the request sends is already in
                // the map given to the signer.
                headers.put("Authorization", awsSigner.getAuthorizationHeader("PUT", getRequestPath(), getCurrentDateTimeFormatted(), getDateStampFormatted(), contentDigest, headers));
                return headers;
            }

            @Override
            public SCRATCHHttpRequestBody getRequestBody() {
                // The stream wrapper is the body, and its length is deduced by the builder.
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

        SCRATCHS3HttpRequestParameterV4 httpRequestParameter = new SCRATCHS3HttpRequestParameterV4(environment, filename, hmacUtil) {

            @Override
            public SCRATCHHttpMethod getHttpMethod() {
                return SCRATCHHttpMethod.DELETE;
            }

            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = super.getHeaders();

                // Unlike the V2 DELETE, no Content-Type or Content-Length is added here.
                headers.put("Authorization", awsSigner.getAuthorizationHeader("DELETE", getRequestPath(), getCurrentDateTimeFormatted(), getDateStampFormatted(), null, headers));

                return headers;
            }

        };

        return new SCRATCHS3HttpOperation<Boolean>(baseUrl, networkQueue, operationQueue, dispatchQueue, httpRequestFactory, httpHeaderProvider, httpRequestParameter, new SCRATCHS3ResponseMapper());
    }

}
