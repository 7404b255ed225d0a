/*
 * Holds the code, message, request id and resource read from an S3 error document. All fields
 * start as null and are set through the setters.
 */
package com.dralanor.scratch.core.s3.operation;

/**
 * The fields of an S3 error document.
 */
public class SCRATCHS3Error {
    /**
     * The S3 error code, kept as text rather than as a number.
     */
    private String code;
    private String message;
    private String requestId;
    private String resource;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public String getResource() {
        return resource;
    }

    public void setResource(String resource) {
        this.resource = resource;
    }
}
