package com.dralanor.scratch.core.http;

import com.dralanor.scratch.core.json.SCRATCHJsonRootNode;

/**
 * A failed request: the HTTP code and what the server or the client said.
 */
public interface SCRATCHHttpError {
    int getHttpCode();

    String getMessage();

    String getBody();

    SCRATCHJsonRootNode getJsonBody();
}
