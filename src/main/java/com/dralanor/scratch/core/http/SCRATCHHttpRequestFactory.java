/*
 * Declares how callers obtain HTTP request objects, with one creator per verb plus a
 * certificate-validation switch. Every creator takes a path, query parameters with Object values,
 * header parameters, a timeoutSecond count and a cache policy. All but GET also take a
 * SCRATCHHttpRequestBody made with its Builder.
 */
package com.dralanor.scratch.core.http;

import java.util.Map;

public interface SCRATCHHttpRequestFactory {

    SCRATCHHttpRequest createNewGetRequest(String path, Map<String, Object> queryStringParams, Map<String, String> headerParams, int timeoutSecond, SCRATCHAbstractHttpOperation.CachePolicy cachePolicy);

    SCRATCHHttpRequest createNewPostRequest(String path, Map<String, Object> queryStringParams, Map<String, String> headerParams, SCRATCHHttpRequestBody body,
                                            int timeoutSecond, SCRATCHAbstractHttpOperation.CachePolicy cachePolicy);

    SCRATCHHttpRequest createNewPutRequest(String path, Map<String, Object> queryStringParams, Map<String, String> headerParams, SCRATCHHttpRequestBody body,
                                           int timeoutSecond, SCRATCHAbstractHttpOperation.CachePolicy cachePolicy);

    SCRATCHHttpRequest createNewDeleteRequest(String path, Map<String, Object> queryStringParams, Map<String, String> headerParams, SCRATCHHttpRequestBody body,
                                              int timeoutSecond, SCRATCHAbstractHttpOperation.CachePolicy cachePolicy);

    SCRATCHHttpRequest createNewPatchRequest(String path, Map<String, Object> queryStringParams, Map<String, String> headerParams, SCRATCHHttpRequestBody body,
                                             int timeoutSecond, SCRATCHAbstractHttpOperation.CachePolicy cachePolicy);

    /**
     * A setting on the factory itself, not passed per request like the other arguments.
     */
    void setValidateCertificates(boolean validateCertificates);
}
