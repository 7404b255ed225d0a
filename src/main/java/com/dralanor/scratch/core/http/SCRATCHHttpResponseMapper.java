/*
 * Converts one received HTTP response into a value of type T.
 */
package com.dralanor.scratch.core.http;

public interface SCRATCHHttpResponseMapper<T> {
    T mapObject(SCRATCHHttpResponse httpResponse);
}
