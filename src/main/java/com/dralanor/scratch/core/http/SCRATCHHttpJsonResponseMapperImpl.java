/*
 * Adapts a JSON mapper to raw responses by extracting the JSON body and passing it to the
 * subclass's JSON mapObject.
 */
package com.dralanor.scratch.core.http;

public abstract class SCRATCHHttpJsonResponseMapperImpl<T> implements SCRATCHHttpResponseMapper<T>, SCRATCHHttpJsonResponseMapper<T> {

    @Override
    public T mapObject(SCRATCHHttpResponse response) {
        return mapObject(response.getJsonBody());
    }
}
