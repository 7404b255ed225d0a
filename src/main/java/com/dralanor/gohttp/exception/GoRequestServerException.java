/*
 * Carries the error status together with the raw response body, so a caller can read the server's
 * error payload. The message names the code, as in "Server error 404".
 */
package com.dralanor.gohttp.exception;

/**
 * The server answered with an error status.
 */
public class GoRequestServerException extends Exception {
    private final int statusCode;
    private final byte[] responseBytes;

    public GoRequestServerException(int statusCode, byte[] responseBytes) {
        super("Server error " + statusCode);
        this.statusCode = statusCode;
        this.responseBytes = responseBytes;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public byte[] getResponseBytes() {
        return responseBytes;
    }
}
