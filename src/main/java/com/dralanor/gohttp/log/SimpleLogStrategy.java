/*
 * Writes request and response events as text through a LoggerAdapter, filtered by a set of
 * LoggingPart flags. Each public callback checks its flags, builds a message in a fresh
 * StringBuilder and passes it to the adapter. Request and success messages go to i, and errors and
 * exceptions go to e. The first line break written into any builder also writes a request ID
 * prefix, so every message begins with its request's ID. The flag set is instance state that can
 * be swapped at any time.
 */
package com.dralanor.gohttp.log;

import com.dralanor.gohttp.GoRequest;
import com.dralanor.gohttp.LogStrategy;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class SimpleLogStrategy implements LogStrategy {
    /**
     * Each constant enables one piece of output; any part missing from the active set is skipped
     * silently.
     */
    public enum LoggingPart {
        EXCEPTIONS,
        COMMUNICATION_ERRORS,
        ERROR_RESPONSE_STATUS_CODE,
        ERROR_RESPONSE_HEADERS,
        ERROR_RESPONSE_BODY,
        SUCCESS_RESPONSE_STATUS_CODE,
        SUCCESS_RESPONSE_HEADERS,
        BEFORE_REQUEST_URL,
        BEFORE_REQUEST_HEADERS
    }

    /**
     * Holds exceptions, communication errors and error status codes. It is unmodifiable, so
     * callers must pass a new set to setLoggingParts rather than editing the one getLoggingParts
     * returns by default.
     */
    private static final Set<LoggingPart> DEFAULT_LOGGING_PARTS;
    private static String LOG_TAG;

    static {
        Set<LoggingPart> logginParts = new HashSet<LoggingPart>();
        logginParts.add(LoggingPart.EXCEPTIONS);
        logginParts.add(LoggingPart.COMMUNICATION_ERRORS);
        logginParts.add(LoggingPart.ERROR_RESPONSE_STATUS_CODE);
        DEFAULT_LOGGING_PARTS = Collections.unmodifiableSet(logginParts);

        LOG_TAG = SimpleLogStrategy.class.getName();
    }

    public interface LoggerAdapter {
        void i(String tag, String message);

        void e(String tag, String message);

        void e(String tag, String message, Throwable throwable);
    }

    private Set<LoggingPart> loggingParts = DEFAULT_LOGGING_PARTS;
    private final LoggerAdapter logger;

    public SimpleLogStrategy(LoggerAdapter loggerAdapter) {
        this.logger = loggerAdapter;
    }

    public Set<LoggingPart> getLoggingParts() {
        return loggingParts;
    }

    /**
     * Stores the given set itself, not a copy, so later edits to it change what is logged. It must
     * not be null, because every callback calls contains on it.
     */
    public void setLoggingParts(Set<LoggingPart> loggingParts) {
        this.loggingParts = loggingParts;
    }

    @Override
    public void logBeforeSendingRequest(GoRequest goRequest) {
        if (loggingParts.contains(LoggingPart.BEFORE_REQUEST_URL)) {
            StringBuilder sb = new StringBuilder();
            appendField(sb, goRequest, "REQUESTING URL", goRequest.getUrl());
            logger.i(LOG_TAG, sb.toString());
        }

        if (loggingParts.contains(LoggingPart.BEFORE_REQUEST_HEADERS)) {
            StringBuilder sb = new StringBuilder();
            // Headers are logged with the request, so the prefix carries the request's ID.
            logger.i(LOG_TAG, createRequestHeadersLogStr(sb, goRequest, goRequest.getHeaders()));
        }
    }

    @Override
    public void logSuccessResponseReceived(GoRequest goRequest, int responseCode, String responseMessage, Map<String, List<String>> headerFields) {
        if (loggingParts.contains(LoggingPart.SUCCESS_RESPONSE_STATUS_CODE)) {
            StringBuilder sb = new StringBuilder();
            appendResponseStatusResponse(sb, goRequest, responseCode, responseMessage);
            logger.i(LOG_TAG, sb.toString());
        }

        if (loggingParts.contains(LoggingPart.SUCCESS_RESPONSE_HEADERS)) {
            StringBuilder sb = new StringBuilder();
            // Same request as for request headers, so the prefix carries the request's ID.
            appendResponseHeadersLogStr(sb, goRequest, headerFields);
            logger.i(LOG_TAG, sb.toString());
        }
    }

    @Override
    public void logErrorResponseReceived(GoRequest goRequest, int responseCode, String responseMessage, Map<String, List<String>> headerFields, byte[] responseBytes) {
        if (loggingParts.contains(LoggingPart.ERROR_RESPONSE_STATUS_CODE)) {
            StringBuilder sb = new StringBuilder();
            appendResponseStatusResponse(sb, goRequest, responseCode, responseMessage);
            logger.e(LOG_TAG, sb.toString());
        }

        if (loggingParts.contains(LoggingPart.ERROR_RESPONSE_HEADERS)) {
            StringBuilder sb = new StringBuilder();
            appendResponseHeadersLogStr(sb, goRequest, headerFields);
            logger.e(LOG_TAG, sb.toString());
        }

        if (loggingParts.contains(LoggingPart.ERROR_RESPONSE_BODY)) {
            StringBuilder sb = new StringBuilder();
            newLine(sb, goRequest);
            // The body bytes are decoded with the platform default charset and framed by arrow
            // markers.
            sb.append("RESPONSE BODY -->").append(new String(responseBytes)).append("<-- RESPONSE BODY");
            logger.e(LOG_TAG, sb.toString());
        }
    }

    @Override
    public void logException(GoRequest request, Throwable throwable) {
        if (loggingParts.contains(LoggingPart.EXCEPTIONS)) {
            // Exceptions are logged with the stack trace; communication errors below are logged
            // without it.
            logException(request, throwable, true);
        }
    }

    @Override
    public void logCommunicationException(GoRequest request, Throwable throwable) {
        if (loggingParts.contains(LoggingPart.COMMUNICATION_ERRORS)) {
            logException(request, throwable, false);
        }
    }

    /**
     * Starts a new tab-indented line, adding the ID prefix first if the builder is empty, then
     * writes "name: value".
     */
    private void appendField(StringBuilder sb, GoRequest goRequest, String fieldName, String value) {
        newLine(sb, goRequest);
        sb.append(fieldName).append(": ").append(value);
    }

    private void appendResponseStatusResponse(StringBuilder sb, GoRequest goRequest, int responseCode, String responseMessage) {
        // Worked example for 404 Not Found: this writes "RESPONSE: : ", then "404 Not Found", then
        // a new line with the requested URL.
        appendField(sb, goRequest, "RESPONSE: ", "");
        sb.append(responseCode).append(" ").append(responseMessage);
        appendField(sb, goRequest, "REQUESTED URL", goRequest.getUrl());
    }

    private void newLine(StringBuilder sb, GoRequest goRequest) {
        // An empty builder marks the start of a message, the only place the prefix is written.
        if (sb.length() == 0) {
            appendIdPrefix(sb, goRequest);
        }

        sb.append("\n\t");
    }

    /**
     * Each value of a multi-valued header becomes its own "key: value" line. The returned string
     * equals the builder's content, so callers may ignore it.
     */
    private String appendResponseHeadersLogStr(StringBuilder sb, GoRequest goRequest, Map<String, List<String>> headers) {
        List<String> headersStringList = new ArrayList<String>();

        for (Map.Entry<String, List<String>> entry: headers.entrySet()) {
            String key = entry.getKey();
            List<String> values = entry.getValue();
            for (String value: values) {
                headersStringList.add(key + ": " + value);
            }
        }

        return getHeadersLogString(sb, goRequest, headersStringList);
    }

    private String createRequestHeadersLogStr(StringBuilder sb, GoRequest goRequest, Map<String, String> headers) {
        List<String> headersStringList = new ArrayList<String>();

        for (Map.Entry<String, String> mapEntry : headers.entrySet()) {
            headersStringList.add(mapEntry.getKey() + ": " + mapEntry.getValue());
        }

        return getHeadersLogString(sb, goRequest, headersStringList);
    }

    private String getHeadersLogString(StringBuilder sb, GoRequest goRequest, List<String> headersStringList) {
        // Sorting gives an alphabetical order that does not depend on map iteration. String
        // ordering is case-sensitive, so uppercase names sort before lowercase ones.
        Collections.sort(headersStringList);
        newLine(sb, goRequest);
        sb.append("HEADERS -->");
        for (String s : headersStringList) {
            newLine(sb, goRequest);
            sb.append(s);
        }
        newLine(sb, goRequest);
        sb.append("<-- HEADERS");

        return sb.toString();
    }

    private void logException(GoRequest goRequest, Throwable throwable, boolean includeStackTrace) {
        // The boolean maps back to its flag. True checks EXCEPTIONS and passes the throwable to
        // the adapter; false checks COMMUNICATION_ERRORS and passes only the text.
        if (loggingParts.contains(includeStackTrace ? LoggingPart.EXCEPTIONS : LoggingPart.COMMUNICATION_ERRORS)) {
            StringBuilder sb = new StringBuilder();
            appendField(sb, goRequest, "REQUEST EXCEPTION", throwable.getClass().getName());
            appendField(sb, goRequest, "MESSAGE",  throwable.getMessage());
            appendField(sb, goRequest, "REQUESTED URL",  goRequest.getUrl());

            if (includeStackTrace) {
                logger.e(LOG_TAG, sb.toString(), throwable);
            } else {
                logger.e(LOG_TAG, sb.toString());
            }
        }
    }

    private void appendIdPrefix(StringBuilder sb, GoRequest goRequest) {
        // The prefix is the request object's identity hash in hex, so every line from one request
        // object shares the same prefix.
        sb.append("[REQUEST ID: ").append(Integer.toHexString(System.identityHashCode(goRequest))).append("] ");
    }
}
