/*
 * Turns a parsed JSON root node into a value of type T.
 */
package com.dralanor.scratch.core.http;

import com.dralanor.scratch.core.json.SCRATCHJsonRootNode;

public interface SCRATCHHttpJsonResponseMapper<T> {
    T mapObject(SCRATCHJsonRootNode jsonRootNode);
}
