package com.dralanor.scratch.core.http;

import java.util.Map;

/**
 * What an HTTP operation sends: method, path, query parameters, headers and body.
 */
public interface SCRATCHHttpRequestParameter {
    SCRATCHHttpMethod getHttpMethod();

    String getRequestPath();

    Map<String, Object> getParameters();

    Map<String, String> getHeaders();

    SCRATCHHttpRequestBody getRequestBody();
}
