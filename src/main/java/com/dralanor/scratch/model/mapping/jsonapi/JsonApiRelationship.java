package com.dralanor.scratch.model.mapping.jsonapi;

import java.util.List;

/**
 * A relationship to one resource (datum) or to several (data).
 */
public interface JsonApiRelationship {
    JsonApiKey getDatum();

    List<JsonApiKey> getData();
}
