package com.dralanor.scratch.core.json;

/**
 * Makes new writable JSON objects and arrays.
 */
public interface SCRATCHJsonFactory {
    SCRATCHMutableJsonNode newMutableJsonNode();

    SCRATCHMutableJsonArray newMutableJsonArray();
}
