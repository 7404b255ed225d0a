/*
 * Turns a caught throwable into an HTTP error with a fixed status of 400 and an empty body, so
 * local failures look like server errors to callers.
 */
package com.dralanor.scratch.core.http.go;

import com.dralanor.scratch.core.http.SCRATCHHttpError;
import com.dralanor.scratch.core.json.SCRATCHJsonRootNode;
import com.dralanor.scratch.core.json.minimal.MinimalJsonRootNode;

public class GoHttpExceptionHttpResponse implements SCRATCHHttpError {

    private final Throwable error;

    public GoHttpExceptionHttpResponse(Throwable e) {
        this.error = e;

    }

    @Override
    public int getHttpCode() {
        return 400;
    }

    @Override
    public String getMessage() {
        // Puts the throwable's message into a fixed code-1000 text: a message "timeout" gives
        // [{code:1000 ,message:"timeout"}].
        return "[{code:1000 ,message:\"" + error.getMessage() + "\"}]";
    }

    @Override
    public String getBody() {
        return "";
    }

    @Override
    public SCRATCHJsonRootNode getJsonBody() {
        return new MinimalJsonRootNode(getBody());
    }


}
