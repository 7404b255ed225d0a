package com.dralanor.scratch.model.mapping.jsonapi;

/**
 * Makes lazy references for a mapper.
 */
public interface JsonApiLazyRefFactory {
}
