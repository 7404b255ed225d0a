/*
 * Unchecked exception for failures while retrieving or parsing a response body. Both constructors
 * prefix the same fixed sentence: one appends the given detail text, the other keeps the cause.
 */
package com.dralanor.scratch.core.json;

import com.google.j2objc.annotations.ObjectiveCName;

public class SCRATCHJsonParserException extends RuntimeException {
    @ObjectiveCName("initWithMessage:")
    public SCRATCHJsonParserException(String message) {
        super("An error occurred while retrieving and parsing the response body: " + message);
    }

    public SCRATCHJsonParserException(Throwable throwable) {
        super("An error occurred while retrieving and parsing the response body.", throwable);
    }
}
