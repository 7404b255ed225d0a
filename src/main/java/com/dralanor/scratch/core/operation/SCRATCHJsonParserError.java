/*
 * Builds an error with code 0 whose message comes from a JSON parser exception, falling back to a
 * fixed text when there is no exception or its message is null or empty.
 */
package com.dralanor.scratch.core.operation;

import com.dralanor.scratch.core.SCRATCHStringUtils;
import com.dralanor.scratch.core.json.SCRATCHJsonParserException;

public class SCRATCHJsonParserError extends SCRATCHError{

    public SCRATCHJsonParserError(SCRATCHJsonParserException exception) {
        super(0, buildMessage(exception));
    }

    private static String buildMessage(SCRATCHJsonParserException exception) {
        String message;
        if(exception == null || SCRATCHStringUtils.isNullOrEmpty(exception.getMessage())) {
            message = "An error occurred while retrieving and parsing the response body.";
        } else {
            if(exception.getCause() != null) {
                // The cause's message is appended with no separator: "Bad token" and "at 3" become
                // "Bad tokenat 3".
                message = exception.getMessage() + exception.getCause().getMessage();
            } else {
                message = exception.getMessage();
            }
        }

        return message;
    }
}
