package com.dralanor.scratch.model.mapping.jsonapi.impl;

import com.dralanor.scratch.model.mapping.jsonapi.JsonApiLazyRefFactory;

/**
 * Makes lazy references resolved from a document's included resources.
 */
public class JsonApiLazyRefFactoryFromIncluded implements JsonApiLazyRefFactory {
}
