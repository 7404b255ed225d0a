/*
 * Immutable pair of a resource's type and id, set once by the constructor; neither is checked, so
 * either may be null.
 */
package com.dralanor.scratch.model.mapping.jsonapi.impl;

import com.dralanor.scratch.model.mapping.jsonapi.JsonApiKey;

public class JsonApiKeyImpl<T> implements JsonApiKey<T> {
    private final String type;
    private final String id;

    public JsonApiKeyImpl(String type, String id) {
        this.type = type;
        this.id = id;
    }

    @Override
    public String getType() {
        return type;
    }

    @Override
    public String getId() {
        return id;
    }
}
