package com.dralanor.scratch.model.mapping.jsonapi;

/**
 * Type and id of a JSON:API resource.
 */
public interface JsonApiKey<T> {
    String getType();

    String getId();
}
