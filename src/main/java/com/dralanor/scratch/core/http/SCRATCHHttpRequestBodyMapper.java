/*
 * Maps an object to a request body. Longer overloads add a content type, a compression flag and a
 * flag to deduce the body length.
 */
package com.dralanor.scratch.core.http;

/**
 * Turns an object into a request body.
 */
public interface SCRATCHHttpRequestBodyMapper<T> {
    SCRATCHHttpRequestBody mapBody(T object);

    SCRATCHHttpRequestBody mapBody(T object, String requestContentType);

    SCRATCHHttpRequestBody mapBody(T object, String requestContentType, boolean compressBody);

    SCRATCHHttpRequestBody mapBody(T object, String requestContentType, boolean compressBody, boolean deduceBodyLength);
}
