/*
 * Maps objects both ways: responses through the parent mapper, request bodies by serializing with
 * objectToString and wrapping the text in a request body builder. The four mapBody overloads
 * differ only in how many builder options they set; options they do not pass keep the builder's
 * defaults.
 */
package com.dralanor.scratch.core.http;

public abstract class SCRATCHHttpJsonBidirectionalMapperImpl<T> extends SCRATCHHttpJsonResponseMapperImpl<T> implements SCRATCHHttpRequestBodyMapper<T> {

    @Override
    public SCRATCHHttpRequestBody mapBody(T object) {
        SCRATCHHttpRequestBody requestBody = new SCRATCHHttpRequestBody.Builder()
                .setRequestBody(objectToString(object))
                .build();

        return requestBody;
    }

    @Override
    public SCRATCHHttpRequestBody mapBody(T object, String requestContentType) {
        SCRATCHHttpRequestBody requestBody = new SCRATCHHttpRequestBody.Builder()
                .setRequestBody(objectToString(object))
                .setRequestContentType(requestContentType)
                .build();

        return requestBody;
    }

    @Override
    public SCRATCHHttpRequestBody mapBody(T object, String requestContentType, boolean compressBody) {
        SCRATCHHttpRequestBody requestBody = new SCRATCHHttpRequestBody.Builder()
                .setRequestBody(objectToString(object))
                .setRequestContentType(requestContentType)
                .setCompressBody(compressBody)
                .build();

        return requestBody;
    }

    @Override
    public SCRATCHHttpRequestBody mapBody(T object, String requestContentType, boolean compressBody, boolean deduceBodyLength) {
        SCRATCHHttpRequestBody requestBody = new SCRATCHHttpRequestBody.Builder()
                .setRequestBody(objectToString(object))
                .setRequestContentType(requestContentType)
                .setCompressBody(compressBody)
                .setDeduceBodyLength(deduceBodyLength)
                .build();

        return requestBody;
    }

    /**
     * Subclasses supply the serialization; each mapBody call invokes it once.
     */
    protected abstract String objectToString(T object);
}
