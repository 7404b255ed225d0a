package com.dralanor.scratch.model.mapping.jsonapi;

/**
 * A reference to a resource that is resolved when needed.
 */
public interface JsonApiLazyRef {
    JsonApiKey key();
}
