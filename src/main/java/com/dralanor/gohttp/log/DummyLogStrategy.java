/*
 * Implements every logging callback as an empty method, so requests using it log nothing.
 */
package com.dralanor.gohttp.log;

import com.dralanor.gohttp.GoRequest;
import com.dralanor.gohttp.LogStrategy;

import java.util.List;
import java.util.Map;

public class DummyLogStrategy implements LogStrategy {
    @Override
    public void logBeforeSendingRequest(GoRequest goRequest) {
    }

    @Override
    public void logSuccessResponseReceived(GoRequest goRequest, int responseCode, String responseMessage, Map<String, List<String>> headerFields) {
    }

    /**
     * Also ignores the error body bytes, which the executor still reads in full before calling
     * this.
     */
    @Override
    public void logErrorResponseReceived(GoRequest goRequest, int responseCode, String responseMessage, Map<String, List<String>> headerFields, byte[] responseBytes) {
    }

    @Override
    public void logException(GoRequest goRequest, Throwable throwable) {
    }

    @Override
    public void logCommunicationException(GoRequest goRequest, Throwable throwable) {
    }
}
