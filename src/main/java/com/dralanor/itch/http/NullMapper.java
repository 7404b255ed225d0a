/*
 * Implements both the response and request-body mapper interfaces with methods that ignore their
 * arguments and return null, so a response maps to no object and a request gets no body.
 */
package com.dralanor.itch.http;

import com.dralanor.scratch.core.http.SCRATCHHttpRequestBody;
import com.dralanor.scratch.core.http.SCRATCHHttpRequestBodyMapper;
import com.dralanor.scratch.core.http.SCRATCHHttpResponse;
import com.dralanor.scratch.core.http.SCRATCHHttpResponseMapper;

public class NullMapper implements SCRATCHHttpResponseMapper, SCRATCHHttpRequestBodyMapper {
    @Override
    public Object mapObject(SCRATCHHttpResponse scratchHttpResponse) {
        return null;
    }

    @Override
    public SCRATCHHttpRequestBody mapBody(Object type) {
        return null;
    }

    @Override
    public SCRATCHHttpRequestBody mapBody(Object type, String sdt) {
        return null;
    }

    @Override
    public SCRATCHHttpRequestBody mapBody(Object type, String sdt, boolean firstFlag) {
        return null;
    }

    @Override
    public SCRATCHHttpRequestBody mapBody(Object type, String sdt, boolean firstFlag, boolean secondFlag) {
        return null;
    }
}
