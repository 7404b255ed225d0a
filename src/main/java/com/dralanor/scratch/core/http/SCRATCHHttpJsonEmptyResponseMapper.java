/*
 * Maps any JSON response to null, for calls whose body carries no value.
 */
package com.dralanor.scratch.core.http;

import com.dralanor.scratch.core.json.SCRATCHJsonRootNode;

public class SCRATCHHttpJsonEmptyResponseMapper implements SCRATCHHttpJsonResponseMapper<Void> {

    @Override
    public Void mapObject(SCRATCHJsonRootNode jsonRootNode) {
        return null;
    }
}
