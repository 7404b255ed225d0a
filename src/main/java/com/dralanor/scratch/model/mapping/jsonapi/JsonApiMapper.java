/*
 * Converts JSON:API documents to model objects of type T and back, leaving the model-specific
 * parts to subclass hooks. Reading starts at toJsonApiResponse: each top-level data node gets its
 * key, links and relationships from prepData. mapAttributes then runs the hooks
 * deserializeAttributes, insertKey and insertRelations, in that order. Included resources are
 * mapped the same way, but by whichever mapper the registry returns for their type. Writing goes
 * through objectToString, which wraps the output of extractKey, serializeAttributes and
 * extractRelationships in a data object.
 */
package com.dralanor.scratch.model.mapping.jsonapi;

import com.dralanor.scratch.SCRATCHConfiguration;
import com.dralanor.scratch.core.SCRATCHCollectionUtils;
import com.dralanor.scratch.core.http.SCRATCHHttpJsonBidirectionalMapperImpl;
import com.dralanor.scratch.core.http.SCRATCHHttpJsonResponseMapperImpl;
import com.dralanor.scratch.core.json.SCRATCHJsonNode;
import com.dralanor.scratch.core.json.SCRATCHJsonRootNode;
import com.dralanor.scratch.core.json.SCRATCHMutableJsonArray;
import com.dralanor.scratch.core.json.SCRATCHMutableJsonNode;
import com.dralanor.scratch.model.mapping.jsonapi.impl.JsonApiDataImpl;
import com.dralanor.scratch.model.mapping.jsonapi.impl.JsonApiKeyImpl;
import com.dralanor.scratch.model.mapping.jsonapi.impl.JsonApiLazyRefFactoryFromIncluded;
import com.dralanor.scratch.model.mapping.jsonapi.impl.JsonApiRelationshipImpl;
import com.dralanor.scratch.model.mapping.jsonapi.impl.JsonApiResponseImpl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public abstract class JsonApiMapper<T> extends SCRATCHHttpJsonBidirectionalMapperImpl<T> {
    protected ResponseMapper<T> responseMapper = new ResponseMapper<>(this);
    /**
     * Optional. While it is null, included resources keep their key, links and relationships but
     * are never given attributes, because extractIncluded finds no mapper for them.
     */
    protected JsonApiMapperRegistry mapperRegistry;
    protected JsonApiLazyRefFactory lazyRefFactory = new JsonApiLazyRefFactoryFromIncluded();

    public void setMapperRegistry(JsonApiMapperRegistry mapperRegistry) {
        this.mapperRegistry = mapperRegistry;
    }

    public ResponseMapper<T> getResponseMapper() {
        return responseMapper;
    }

    @Override
    public T mapObject(SCRATCHJsonRootNode jsonRootNode) {
        return mapObject(toJsonApiResponse(jsonRootNode));
    }

    public T mapObject(SCRATCHJsonNode jsonNode) {
        return mapObject(toJsonApiResponse(jsonNode));
    }

    /**
     * Returns null when the response or its datum is null. Otherwise it returns only the datum's
     * attributes, so key, links and relationships survive only where the hooks copied them into
     * the object.
     */
    private T mapObject(JsonApiResponse<T> response) {
        T result = null;
        if (response != null) {
            JsonApiData<T> data = response.getDatum();
            if (data != null) {
                result = data.getAttributes();
            }
        }
        return result;
    }

    public List<T> mapList(SCRATCHJsonRootNode jsonRootNode) {
        return mapList(toJsonApiResponse(jsonRootNode));
    }

    public List<T> mapList(SCRATCHJsonNode jsonNode) {
        return mapList(toJsonApiResponse(jsonNode));
    }

    /**
     * Returns null rather than an empty list when there is no response or no data list; otherwise
     * it returns one attributes object per data entry, in document order.
     */
    private List<T> mapList(JsonApiResponse<T> response) {
        List<T> result = null;
        if (response != null) {
            List<JsonApiData<T>> data = response.getApiData();
            if (data != null) {
                result = new ArrayList<>();
                for (JsonApiData<T> jsonApiData : data) {
                    result.add(jsonApiData.getAttributes());
                }
            }
        }
        return result;
    }

    public JsonApiResponse<T> toJsonApiResponse(SCRATCHJsonRootNode jsonRootNode) {
        return jsonRootNode == null ? null : toJsonApiResponse(jsonRootNode.getObject());
    }

    /**
     * jsonNode itself must not be null. An array "data" becomes one entry per element, and
     * anything else is treated as a single resource. So "data": {...} gives a one-entry list, and
     * when getJsonNode returns null the list holds one null entry rather than being empty.
     */
    public JsonApiResponse<T> toJsonApiResponse(SCRATCHJsonNode jsonNode) {
        List<SCRATCHJsonNode> dataNodeList;
        if (jsonNode.getType("data") == SCRATCHJsonNode.Type.ARRAY) {
            dataNodeList = jsonNode.getJsonNodes("data");
        } else {
            dataNodeList = Collections.singletonList(jsonNode.getJsonNode("data"));
        }

        // Data entries are mapped before links, included and meta are set on this response, so
        // insertRelations hooks called for them see a response without those parts.
        JsonApiResponseImpl<T> response = new JsonApiResponseImpl<>();
        List<JsonApiData<T>> dataList = new ArrayList<>();
        for (SCRATCHJsonNode dataNode: dataNodeList) {
            dataList.add(dataNode == null ? null : toJsonApiData(dataNode, response));
        }
        response.setApiData(Collections.unmodifiableList(dataList));

        response.setLinks(extractLinks(jsonNode));
        // Included mappers get this same response, while the included list being built is not yet
        // attached to it.
        response.setIncluded(extractIncluded(jsonNode, response));
        response.setMetaNode(extractMeta(jsonNode));

        return response;
    }

    private SCRATCHJsonNode extractMeta(SCRATCHJsonNode jsonNode) {
        return jsonNode.getJsonNode("meta");
    }

    /**
     * Keeps links in key order, and a link value may be null; a missing links node yields an
     * immutable empty map, never null.
     */
    protected Map<String, String> extractLinks(SCRATCHJsonNode jsonNode) {
        Map<String, String> links;
        SCRATCHJsonNode linksNode = jsonNode.getJsonNode("links");
        if (linksNode == null) {
            links = Collections.emptyMap();
        } else {
            links = new LinkedHashMap<>();
            for (String key: linksNode.keySet()) {
                links.put(key, linksNode.getNullableString(key));
            }
            links = Collections.unmodifiableMap(links);
        }
        return links;
    }

    /**
     * Every included node is kept, mapped or not. With no registry, or no mapper for the type in
     * the node's own key, setAttributes is never called for that entry.
     */
    protected List<JsonApiData<?>> extractIncluded(SCRATCHJsonNode jsonNode, JsonApiResponse response) {
        List<JsonApiData<?>> includedList = new ArrayList<>();
        for (SCRATCHJsonNode includedNode: jsonNode.getJsonNodes("included")) {
            JsonApiDataImpl data = prepData(includedNode);
            JsonApiMapper mapper = null;
            if (mapperRegistry != null) {
                mapper = mapperRegistry.mapperForType(data.getKey().getType());
            }
            if (mapper != null) {
                mapAttributes(includedNode, response, data, mapper);
            }
            includedList.add(data);
        }
        return includedList;
    }

    /**
     * Always uses this mapper's hooks, so the node's type is not checked against getType.
     */
    public JsonApiData<T> toJsonApiData(SCRATCHJsonNode dataNode, JsonApiResponse response) {
        JsonApiDataImpl<T> data = prepData(dataNode);
        mapAttributes(dataNode, response, data, this);
        return data;
    }

    private <D> JsonApiDataImpl<D> prepData(SCRATCHJsonNode dataNode) {
        JsonApiDataImpl<D> data = new JsonApiDataImpl<>();
        JsonApiKey<D> key = deserializeKey(dataNode);
        Map<String, JsonApiRelationship> relationships = deserializeRelationships(dataNode);

        data.setKey(key);
        data.setLinks(extractLinks(dataNode));
        data.setRelationships(relationships);

        return data;
    }

    /**
     * Attributes are created first so that insertKey and insertRelations have an object to fill.
     * setAttributes runs last, so the data entry receives the object only after both hooks have
     * run. D ties the data entry to the mapper that fills it.
     */
    private <D> void mapAttributes(SCRATCHJsonNode dataNode, JsonApiResponse response, JsonApiDataImpl<D> data, JsonApiMapper<D> mapper) {
        D attributes = mapper.deserializeAttributes(dataNode.getJsonNode("attributes"));
        mapper.insertKey(data.getKey(), attributes);
        mapper.insertRelations(response, data.getRelationships(), attributes);

        data.setAttributes(attributes);
    }

    /**
     * A null node gives a null key; otherwise type and id are read with getString.
     */
    protected <K> JsonApiKey<K> deserializeKey(SCRATCHJsonNode keyNode) {
        return keyNode == null ? null : new JsonApiKeyImpl<>(keyNode.getString("type"), keyNode.getString("id"));
    }

    protected Map<String, JsonApiRelationship> deserializeRelationships(SCRATCHJsonNode dataNode) {
        Map<String, JsonApiRelationship> relationships;
        SCRATCHJsonNode relationshipsNode = dataNode.getJsonNode("relationships");
        if (relationshipsNode == null) {
            relationships = Collections.emptyMap();
        } else {
            relationships = new LinkedHashMap<>();
            for (String key : relationshipsNode.keySet()) {
                relationships.put(key, deserializeRelationship(relationshipsNode.getJsonNode(key)));
            }
            relationships = Collections.unmodifiableMap(relationships);
        }
        return relationships;
    }

    /**
     * An OBJECT data field becomes the single datum and leaves the list null; any other type goes
     * to the list branch. So a relationship gets a datum or a list, never both; for example,
     * "data": [{...},{...}] yields a two-key list and a null datum.
     */
    protected JsonApiRelationship deserializeRelationship(SCRATCHJsonNode relationshipNode) {
        JsonApiKey datum = null;
        List<JsonApiKey> dataList = null;

        if (relationshipNode.getType("data") == SCRATCHJsonNode.Type.OBJECT) {
            datum = deserializeKey(relationshipNode.getJsonNode("data"));
        } else {
            dataList = new ArrayList<>();
            for (SCRATCHJsonNode dataNode : relationshipNode.getJsonNodes("data")) {
                dataList.add(deserializeKey(dataNode));
            }
            dataList = Collections.unmodifiableList(dataList);
        }

        JsonApiRelationshipImpl relationship = new JsonApiRelationshipImpl();
        relationship.setLinks(extractLinks(relationshipNode));
        relationship.setDatum(datum);
        relationship.setData(dataList);

        return relationship;
    }

    /**
     * The output has the shape {"data": {"type", "id", "attributes": {...}, "relationships":
     * {...}}}; links, meta and included are never written.
     */
    @Override
    protected String objectToString(T entity) {
        SCRATCHMutableJsonNode dataNode = SCRATCHConfiguration.jsonFactory().newMutableJsonNode();
        serializeData(dataNode, entity);

        SCRATCHMutableJsonNode responseNode = SCRATCHConfiguration.jsonFactory().newMutableJsonNode();
        responseNode.setJsonNode("data", dataNode);
        return responseNode.toString();
    }

    protected void serializeData(SCRATCHMutableJsonNode dataNode, T entity) {
        {
            // extractKey must not return null, since serializeKey reads its type and id unchecked.
            JsonApiKey<T> key = extractKey(entity);
            serializeKey(dataNode, key);
        }

        SCRATCHMutableJsonNode attributesNode = SCRATCHConfiguration.jsonFactory().newMutableJsonNode();
        serializeAttributes(entity, attributesNode);
        // attributes and relationships are always written, as empty objects when the hooks add
        // nothing.
        dataNode.setJsonNode("attributes", attributesNode);

        {
            SCRATCHMutableJsonNode relationshipsNode = SCRATCHConfiguration.jsonFactory().newMutableJsonNode();
            Map<String, JsonApiRelationship> relationships = extractRelationships(entity);
            serializeRelationships(relationshipsNode, relationships);
            dataNode.setJsonNode("relationships", relationshipsNode);
        }
    }

    protected void serializeKey(SCRATCHMutableJsonNode jsonNode, JsonApiKey key) {
        jsonNode.setString("type", key.getType());
        jsonNode.setString("id", key.getId());
    }

    /**
     * Entries whose relationship is null are left out entirely, so their names do not appear in
     * the output.
     */
    protected void serializeRelationships(SCRATCHMutableJsonNode relationshipsNode, Map<String, JsonApiRelationship> relationships) {
        for (Map.Entry<String, JsonApiRelationship> entry : relationships.entrySet()) {
            if (entry.getValue() != null) {
                SCRATCHMutableJsonNode relationshipNode = SCRATCHConfiguration.jsonFactory().newMutableJsonNode();
                serializeRelationship(relationshipNode, entry.getValue());
                relationshipsNode.setJsonNode(entry.getKey(), relationshipNode);
            }
        }
    }

    /**
     * A datum wins over the data list. When both are absent, or the list is empty, no data field
     * is written and the relationship serializes as {}. Relationship links are not written in
     * either case.
     */
    protected void serializeRelationship(SCRATCHMutableJsonNode relationshipNode, JsonApiRelationship relationship) {
        if (relationship.getDatum() != null) {
            SCRATCHMutableJsonNode dataNode = SCRATCHConfiguration.jsonFactory().newMutableJsonNode();
            serializeKey(dataNode, relationship.getDatum());
            relationshipNode.setJsonNode("data", dataNode);
        } else if (!SCRATCHCollectionUtils.isNullOrEmpty(relationship.getData())) {
            SCRATCHMutableJsonArray dataArray = SCRATCHConfiguration.jsonFactory().newMutableJsonArray();
            for (JsonApiKey key : relationship.getData()) {
                SCRATCHMutableJsonNode dataNode = SCRATCHConfiguration.jsonFactory().newMutableJsonNode();
                serializeKey(dataNode, key);
                dataArray.addNode(dataNode);
            }
            relationshipNode.setJsonArray("data", dataArray);
        }
    }

    /**
     * Gets the attributes node exactly as getJsonNode returns it, with no null check here.
     */
    protected abstract T deserializeAttributes(SCRATCHJsonNode attributesNode);

    protected abstract void insertKey(JsonApiKey<T> key, T object);

    /**
     * Called while the response is still being built; toJsonApiResponse determines which of its
     * parts are set by then.
     */
    protected abstract void insertRelations(JsonApiResponse response, Map<String, JsonApiRelationship> relationships, T object);

    protected abstract void serializeAttributes(T entity, SCRATCHMutableJsonNode jsonNode);

    public abstract JsonApiKey<T> extractKey(T entity);

    protected abstract Map<String, JsonApiRelationship> extractRelationships(T entity);

    public abstract String getType();

    public abstract Class<T> getModelClass();

    public JsonApiKey<T> keyFor(String id) {
        return new JsonApiKeyImpl<>(getType(), id);
    }

    protected JsonApiRelationship toRelationship(JsonApiKey key) {
        JsonApiRelationshipImpl relationship = new JsonApiRelationshipImpl();
        relationship.setDatum(key);
        return relationship;
    }

    protected JsonApiRelationship toRelationship(List<JsonApiKey> keys) {
        JsonApiRelationshipImpl relationship = new JsonApiRelationshipImpl();
        relationship.setData(keys);
        return relationship;
    }

    /**
     * A null ref becomes a relationship with a null key, not a null relationship, so
     * serializeRelationships does not skip its entry.
     */
    protected JsonApiRelationship toRelationship(JsonApiLazyRef ref) {
        return toRelationship(ref != null ? ref.key() : null);
    }

    protected JsonApiRelationship toRelationship(JsonApiLazyRefList refs) {
        return toRelationship(refs != null ? refs.keys() : null);
    }

    /**
     * Gives HTTP response handling the full JsonApiResponse, including links, meta and included
     * data, by delegating to the owning mapper's toJsonApiResponse.
     */
    public static class ResponseMapper<T> extends SCRATCHHttpJsonResponseMapperImpl<JsonApiResponse<T>> {
        private final JsonApiMapper<T> mapper;

        public ResponseMapper(JsonApiMapper<T> mapper) {
            this.mapper = mapper;
        }

        @Override
        public JsonApiResponse<T> mapObject(SCRATCHJsonRootNode jsonRootNode) {
            return mapper.toJsonApiResponse(jsonRootNode);
        }
    }
}
