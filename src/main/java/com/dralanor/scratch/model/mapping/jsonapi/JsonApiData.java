package com.dralanor.scratch.model.mapping.jsonapi;

/**
 * One resource of a JSON:API document.
 */
public interface JsonApiData<T> {
    T getAttributes();
}
