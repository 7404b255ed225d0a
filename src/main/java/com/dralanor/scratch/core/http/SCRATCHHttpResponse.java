/*
 * Read-only view of an HTTP response: its status, headers, body as text, stream or parsed JSON,
 * and whether it came from network or cache.
 */
package com.dralanor.scratch.core.http;

import com.dralanor.scratch.core.json.SCRATCHJsonRootNode;

import java.io.InputStream;
import java.util.Map;

public interface SCRATCHHttpResponse {

    int getStatusCode();

    String getBody();

    InputStream getBodyData();

    SCRATCHJsonRootNode getJsonBody();

    Map<String, String> getHeaders();

    enum ResponseSource {UNKNOWN, NETWORK, CACHE}

    ResponseSource getSource();

}
