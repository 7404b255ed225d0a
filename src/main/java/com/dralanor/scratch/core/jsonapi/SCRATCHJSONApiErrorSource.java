package com.dralanor.scratch.core.jsonapi;

/**
 * Where in the request a JSON:API error points.
 */
public interface SCRATCHJSONApiErrorSource {
    String pointer();

    String parameter();
}
