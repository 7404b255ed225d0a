package com.dralanor.scratch.model.mapping.jsonapi;

import java.util.List;

/**
 * References to resources that are resolved when needed.
 */
public interface JsonApiLazyRefList {
    List<JsonApiKey> keys();
}
