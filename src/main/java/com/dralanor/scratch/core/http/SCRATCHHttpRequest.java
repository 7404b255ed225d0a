package com.dralanor.scratch.core.http;

/**
 * One HTTP request, executed on the calling thread.
 */
public interface SCRATCHHttpRequest {
    void execute(SCRATCHHttpRequestCallback httpRequestCallback);

    void cancel();

    String getMethod();

    String getUrl();
}
