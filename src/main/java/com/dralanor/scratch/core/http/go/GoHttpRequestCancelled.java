/*
 * Represents a cancelled request as an HTTP error with code 0, a fixed message and an empty body,
 * with no response data behind it.
 */
package com.dralanor.scratch.core.http.go;

import com.dralanor.scratch.core.http.SCRATCHHttpError;
import com.dralanor.scratch.core.json.SCRATCHJsonRootNode;
import com.dralanor.scratch.core.json.minimal.MinimalJsonRootNode;

/**
 * The error given when a request was cancelled before its answer was read.
 */
public class GoHttpRequestCancelled implements SCRATCHHttpError {
    @Override
    public int getHttpCode() {
        return 0;
    }

    @Override
    public String getMessage() {
        return "Request cancelled";
    }

    @Override
    public String getBody() {
        return "";
    }

    @Override
    public SCRATCHJsonRootNode getJsonBody() {
        // Builds a new root node from getBody() on every call, so the JSON form always follows the
        // text body.
        return new MinimalJsonRootNode(getBody());
    }
}
