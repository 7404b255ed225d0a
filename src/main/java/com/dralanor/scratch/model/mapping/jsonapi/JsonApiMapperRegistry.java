package com.dralanor.scratch.model.mapping.jsonapi;

/**
 * Finds the mapper of a resource type.
 */
public interface JsonApiMapperRegistry {
    JsonApiMapper mapperForType(String type);
}
