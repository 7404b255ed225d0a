/*
 * Wraps a server error from GoRequest, reporting its status code and message, and uses the raw
 * response bytes as the body when they exist.
 */
package com.dralanor.scratch.core.http.go;

import com.dralanor.gohttp.exception.GoRequestServerException;
import com.dralanor.scratch.core.http.SCRATCHHttpError;
import com.dralanor.scratch.core.json.SCRATCHJsonRootNode;
import com.dralanor.scratch.core.json.minimal.MinimalJsonRootNode;

public class GoHttpServerErrorHttpResponse implements SCRATCHHttpError {

    private final GoRequestServerException error;


    public GoHttpServerErrorHttpResponse(GoRequestServerException serverError) {
        this.error = serverError;
    }

    private String createGenericErrorJSON() {
        // Fallback body built from the status and message: status 503 with message "down" gives
        // [{"code":503,"message":"down"}].
        return "[{\"code\":" + error.getStatusCode() + ",\"message\":\"" + error.getMessage() + "\"}]";
    }

    @Override
    public int getHttpCode() {
        return error.getStatusCode();
    }

    @Override
    public String getMessage() {
        return error.getLocalizedMessage();
    }

    @Override
    public String getBody() {
        byte[] responseBytes = error.getResponseBytes();
        // Decodes the bytes with the platform default charset; when there are no bytes, the
        // generated JSON is used instead.
        return responseBytes == null ? createGenericErrorJSON() : new String(responseBytes);
    }

    @Override
    public SCRATCHJsonRootNode getJsonBody() {
        return new MinimalJsonRootNode(getBody());
    }
}
