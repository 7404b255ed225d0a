/*
 * Checked exception for request failures, with an optional message and cause. The executor throws
 * it when sending fails or times out.
 */
package com.dralanor.gohttp.exception;

public class GoRequestException extends Exception {
    public GoRequestException() {
    }

    public GoRequestException(String detailMessage) {
        super(detailMessage);
    }

    public GoRequestException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }
}
