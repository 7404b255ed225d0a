package com.dralanor.gohttp;

import java.util.List;
import java.util.Map;

/**
 * A response body turned into a value, with the status code and headers it came with.
 */
public class GoResponse<T> {
    private final T value;
    private int statusCode;
    private Map<String, List<String>> headerFields;

    public GoResponse(T value) {
        this.value = value;
    }

    public T get() {
        return value;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public Map<String, List<String>> getHeaderFields() {
        return headerFields;
    }

    public void setHeaderFields(Map<String, List<String>> headerFields) {
        this.headerFields = headerFields;
    }
}
