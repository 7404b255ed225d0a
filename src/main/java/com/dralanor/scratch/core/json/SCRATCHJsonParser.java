/*
 * Parses JSON text into a root node that is read as an object or an array.
 */
package com.dralanor.scratch.core.json;

public interface SCRATCHJsonParser {
    SCRATCHJsonRootNode parse(String json);
}
