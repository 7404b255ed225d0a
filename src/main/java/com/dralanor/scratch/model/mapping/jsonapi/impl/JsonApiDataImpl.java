/*
 * Mutable holder for one JSON:API resource: its type-and-id key, its attributes typed as T, its
 * links, and its relationships keyed by name. Every field starts null until its setter runs. Each
 * setter stores the given object itself, so later changes to a map passed in show through
 * getRelationships.
 */
package com.dralanor.scratch.model.mapping.jsonapi.impl;

import com.dralanor.scratch.model.mapping.jsonapi.JsonApiData;
import com.dralanor.scratch.model.mapping.jsonapi.JsonApiKey;
import com.dralanor.scratch.model.mapping.jsonapi.JsonApiRelationship;

import java.util.Map;

public class JsonApiDataImpl<T> implements JsonApiData<T> {
    private JsonApiKey<T> key;
    private T attributes;
    private Map<String, String> links;
    private Map<String, JsonApiRelationship> relationships;

    public JsonApiKey<T> getKey() {
        return key;
    }

    public void setKey(JsonApiKey<T> key) {
        this.key = key;
    }

    @Override
    public T getAttributes() {
        return attributes;
    }

    public void setAttributes(T attributes) {
        this.attributes = attributes;
    }

    public void setLinks(Map<String, String> links) {
        this.links = links;
    }

    public Map<String, JsonApiRelationship> getRelationships() {
        return relationships;
    }

    public void setRelationships(Map<String, JsonApiRelationship> relationships) {
        this.relationships = relationships;
    }
}
