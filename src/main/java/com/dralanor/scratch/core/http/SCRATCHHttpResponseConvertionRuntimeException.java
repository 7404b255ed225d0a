/*
 * Unchecked exception carrying a message and the underlying cause of a failed response conversion.
 */
package com.dralanor.scratch.core.http;

public class SCRATCHHttpResponseConvertionRuntimeException extends RuntimeException {

    public SCRATCHHttpResponseConvertionRuntimeException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }
}
