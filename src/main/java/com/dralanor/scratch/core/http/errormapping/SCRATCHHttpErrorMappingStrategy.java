package com.dralanor.scratch.core.http.errormapping;

import com.dralanor.scratch.core.http.SCRATCHHttpError;
import com.dralanor.scratch.core.operation.SCRATCHOperationError;

import java.util.List;

/**
 * Turns a failed request into operation errors.
 */
public interface SCRATCHHttpErrorMappingStrategy {
    List<SCRATCHOperationError> mapErrors(SCRATCHHttpError httpError);
}
