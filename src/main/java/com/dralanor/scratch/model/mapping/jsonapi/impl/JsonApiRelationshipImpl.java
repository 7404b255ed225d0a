/*
 * Mutable holder for one JSON:API relationship: setDatum fills the single target, setData the list
 * of targets, and setLinks the links map. Nothing ties datum and data together, so a reader checks
 * each for null itself.
 */
package com.dralanor.scratch.model.mapping.jsonapi.impl;

import com.dralanor.scratch.model.mapping.jsonapi.JsonApiKey;
import com.dralanor.scratch.model.mapping.jsonapi.JsonApiRelationship;

import java.util.List;
import java.util.Map;

public class JsonApiRelationshipImpl implements JsonApiRelationship {
    private JsonApiKey datum;
    private List<JsonApiKey> data;
    private Map<String, String> links;

    @Override
    public JsonApiKey getDatum() {
        return datum;
    }

    public void setDatum(JsonApiKey datum) {
        this.datum = datum;
    }

    @Override
    public List<JsonApiKey> getData() {
        return data;
    }

    public void setData(List<JsonApiKey> data) {
        this.data = data;
    }

    public void setLinks(Map<String, String> links) {
        this.links = links;
    }
}
