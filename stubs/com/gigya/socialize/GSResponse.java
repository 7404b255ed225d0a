/*
 * Stand-in for the sign-in service SDK (not served here): the answer to a request, its error code
 * (0 on success) and its data.
 */
package com.gigya.socialize;

public class GSResponse {
    private final int errorCode;
    private final String errorMessage;
    private final GSObject data;

    public GSResponse(int errorCode, String errorMessage, GSObject data) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
        this.data = data;
    }

    public int getErrorCode() {
        return errorCode;
    }

    /**
     * Null when the request succeeded.
     */
    public String getErrorMessage() {
        return errorMessage;
    }

    public boolean hasData() {
        return data != null;
    }

    public GSObject getData() {
        return data;
    }

    public GSArray getArray(String key, GSArray defaultValue) {
        return data == null ? defaultValue : data.getArray(key, defaultValue);
    }
}
