package com.dralanor.scratch.core.http;

import java.util.HashMap;
import java.util.Map;

/**
 * A GET with no parameters, headers or body; subclasses give the path and override the rest.
 */
public abstract class SCRATCHAbstractHTTPRequestParameter implements SCRATCHHttpRequestParameter {
    @Override
    public SCRATCHHttpMethod getHttpMethod() {
        return SCRATCHHttpMethod.GET;
    }

    @Override
    public Map<String, Object> getParameters() {
        return new HashMap<>();
    }

    @Override
    public Map<String, String> getHeaders() {
        return new HashMap<>();
    }

    @Override
    public SCRATCHHttpRequestBody getRequestBody() {
        return null;
    }
}
