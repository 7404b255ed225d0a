package com.dralanor.scratch.core.jsonapi;

import com.dralanor.scratch.core.operation.SCRATCHOperationError;

/**
 * An error of a JSON:API answer.
 */
public interface SCRATCHJSONApiError extends SCRATCHOperationError {
    SCRATCHJSONApiErrorSource source();

    String title();
}
