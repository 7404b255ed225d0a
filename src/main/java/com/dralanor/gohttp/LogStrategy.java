/*
 * Callbacks a sender makes while handling a request: one before it is sent, then one for a success
 * or error response with its status and headers, or one for a communication or other exception.
 */
package com.dralanor.gohttp;

import java.util.List;
import java.util.Map;

/**
 * Told of each step of a request.
 */
public interface LogStrategy {
    void logBeforeSendingRequest(GoRequest goRequest);

    void logSuccessResponseReceived(GoRequest goRequest, int responseCode, String responseMessage, Map<String, List<String>> headerFields);

    void logErrorResponseReceived(GoRequest goRequest, int responseCode, String responseMessage, Map<String, List<String>> headerFields, byte[] responseBytes);

    void logCommunicationException(GoRequest goRequest, Throwable throwable);

    void logException(GoRequest goRequest, Throwable throwable);
}
