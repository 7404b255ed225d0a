/*
 * Maps an HTTP failure to operation errors by wrapping its status code and message into one error,
 * without reading the response body.
 */
package com.dralanor.scratch.core.http.errormapping;

import com.dralanor.scratch.core.http.SCRATCHHttpError;
import com.dralanor.scratch.core.operation.SCRATCHError;
import com.dralanor.scratch.core.operation.SCRATCHOperationError;

import java.util.Collections;
import java.util.List;

public class SCRATCHDefaultHttpErrorMappingStrategy implements SCRATCHHttpErrorMappingStrategy {

    @Override
    public List<SCRATCHOperationError> mapErrors(SCRATCHHttpError httpError) {
        SCRATCHOperationError error = new SCRATCHError(httpError.getHttpCode(), httpError.getMessage());
        // The singleton list is immutable, so callers cannot add more errors to it.
        return Collections.singletonList(error);
    }
}
