/*
 * Mutable holder for a parsed JSON:API document: the primary resources, the document links, the
 * included resources of any type, and the raw meta node. Setters store references as given.
 * getApiData returns the stored list itself, and getDatum reads that list's first entry, so a
 * document with one primary resource is read through getDatum.
 */
package com.dralanor.scratch.model.mapping.jsonapi.impl;

import com.dralanor.scratch.core.json.SCRATCHJsonNode;
import com.dralanor.scratch.model.mapping.jsonapi.JsonApiData;
import com.dralanor.scratch.model.mapping.jsonapi.JsonApiResponse;

import java.util.List;
import java.util.Map;

public class JsonApiResponseImpl<T> implements JsonApiResponse<T> {
    private List<JsonApiData<T>> apiData;
    private Map<String, String> links;
    private List<JsonApiData<?>> included;
    private SCRATCHJsonNode metaNode;

    @Override
    public List<JsonApiData<T>> getApiData() {
        return apiData;
    }

    /**
     * The first primary resource, or null when there is none.
     */
    @Override
    public JsonApiData<T> getDatum() {
        return apiData == null || apiData.isEmpty() ? null : apiData.get(0);
    }

    public void setApiData(List<JsonApiData<T>> apiData) {
        this.apiData = apiData;
    }

    public void setLinks(Map<String, String> links) {
        this.links = links;
    }

    public void setIncluded(List<JsonApiData<?>> included) {
        this.included = included;
    }

    public void setMetaNode(SCRATCHJsonNode metaNode) {
        this.metaNode = metaNode;
    }
}
