package com.dralanor.scratch.model.mapping.jsonapi;

import java.util.List;

/**
 * A JSON:API document: its primary resources.
 */
public interface JsonApiResponse<T> {
    List<JsonApiData<T>> getApiData();

    JsonApiData<T> getDatum();
}
