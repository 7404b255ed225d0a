/*
 * Holds what the executor got back for a successful answer: the status, the message, the headers
 * and the still-unread body stream. A caller reads the body straight from the stream, or through
 * getData, which drains the stream and closes it.
 */
package com.dralanor.gohttp.executor;

import com.dralanor.org.apache.commons.io.IOUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Map;

/**
 * A successful answer as the executor got it: status, headers and the body stream.
 */
public class ExecutorResponse {
    private final int statusCode;
    private final String responseMessage;
    private final InputStream inputStream;
    private final Map<String, List<String>> headerFields;
    private byte[] data;

    public ExecutorResponse(int statusCode, String responseMessage, InputStream inputStream, Map<String, List<String>> headerFields) {
        this.statusCode = statusCode;
        this.responseMessage = responseMessage;
        this.inputStream = inputStream;
        this.headerFields = headerFields;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getResponseMessage() {
        return responseMessage;
    }

    public InputStream getInputStream() {
        return inputStream;
    }

    public Map<String, List<String>> getHeaderFields() {
        return headerFields;
    }

    /**
     * The whole body, read from the stream on the first call.
     */
    public synchronized byte[] getData() {
        // The null check runs under the lock, so concurrent callers read the stream only once.
        // Later calls return the cached array, and from then on getInputStream gives a closed
        // stream.
        if (data == null) {
            try {
                data = IOUtils.toByteArray(inputStream);
            } catch (IOException e) {
                // A read failure becomes an unchecked exception with the IOException as its cause.
                // The finally block closes the stream whether the read worked or failed.
                throw new RuntimeException("Unable to read the response body", e);
            } finally {
                IOUtils.closeQuietly(inputStream);
            }
        }
        return data;
    }
}
