/*
 * HTTP methods a request can use; the abstract request parameter defaults to GET.
 */
package com.dralanor.scratch.core.http;

public enum SCRATCHHttpMethod {
    GET, POST, PUT, DELETE, PATCH
}
