/*
 * Converts between JSON and Translations in both directions, for single objects and, through
 * ListMapper, for arrays of them. Reading goes from the root node through toObject to
 * TranslationsDeserializer. Writing goes through fromObject, which builds the same two-level node
 * shape the deserializer reads, so output of objectToString maps back to an equal map. Null input
 * in either direction yields null rather than an empty result.
 */
package com.dralanor.circumflex.model;

import com.dralanor.scratch.SCRATCHConfiguration;
import com.dralanor.scratch.core.Validate;
import com.dralanor.scratch.core.http.SCRATCHHttpJsonBidirectionalMapperImpl;
import com.dralanor.scratch.core.json.SCRATCHJsonArray;
import com.dralanor.scratch.core.json.SCRATCHJsonNode;
import com.dralanor.scratch.core.json.SCRATCHJsonRootNode;
import com.dralanor.scratch.core.json.SCRATCHMutableJsonArray;
import com.dralanor.scratch.core.json.SCRATCHMutableJsonNode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class TranslationsMapper extends SCRATCHHttpJsonBidirectionalMapperImpl<Translations> {

    /**
     * Expects the response root to be a JSON array, with each element holding one Translations
     * object.
     */
    static public class ListMapper extends SCRATCHHttpJsonBidirectionalMapperImpl<List<Translations>> {

        @Override
        public List<Translations> mapObject(SCRATCHJsonRootNode jsonRootNode) {
            return toList(jsonRootNode.getArray());
        }

        @Override
        public String objectToString(List<Translations> entityList) {
            return fromList(entityList).toString();
        }
    }

    /**
     * Shared by all calls; the deserializer keeps no state between calls.
     */
    private static TranslationsDeserializer translationsDeserializer = new TranslationsDeserializer();

    @Override
    public Translations mapObject(SCRATCHJsonRootNode jsonRootNode) {
        return toObject(jsonRootNode.getObject());
    }

    @Override
    public String objectToString(Translations entity) {
        return fromObject(entity).toString();
    }

    public static Translations toObject(SCRATCHJsonNode jsonNode) {
        TranslationsImpl entity;
        if (jsonNode == null) {
            entity = null;
        } else {

            entity = new TranslationsImpl();
            // The "map" name is passed along, but TranslationsDeserializer ignores it, so the
            // node's own keys become the outer map's keys.
            entity.setMap(translationsDeserializer.deserialize(jsonNode, "map"));
        }
        return entity;
    }

    public static List<Translations> toList(SCRATCHJsonArray jsonArray) {
        List list;
        if (jsonArray == null) {
            list = null;
        } else {
            List<Translations> entityList = new ArrayList<Translations>();
            for (int i = 0; i < jsonArray.size(); i++) {
                entityList.add(toObject(jsonArray.getNode(i)));
            }
            // The returned list cannot be modified, and its element order follows the JSON array.
            list = Collections.unmodifiableList(entityList);
        }
        return list;
    }

    public static SCRATCHJsonNode fromObject(Translations entity) {
        // Each call asks the factory for a new mutable node to write into.
        SCRATCHMutableJsonNode jsonNode = SCRATCHConfiguration.jsonFactory().newMutableJsonNode();
        return fromObject(entity, jsonNode);
    }

    /**
     * Validate.notNull runs before the entity check, so a null node fails even when the entity is
     * null. A null entity gives null. The map is written in the two-level form that
     * TranslationsDeserializer reads.
     */
    public static SCRATCHJsonNode fromObject(Translations entity, SCRATCHMutableJsonNode jsonNode) {
        Validate.notNull(jsonNode);
        // A non-null entity whose map is null yields an empty node, not null.
        if (entity != null && entity.map() != null) {
            for (Map.Entry<String, Map<String, String>> translation : entity.map().entrySet()) {
                SCRATCHMutableJsonNode translationNode = SCRATCHConfiguration.jsonFactory().newMutableJsonNode();
                for (Map.Entry<String, String> locale : translation.getValue().entrySet()) {
                    // For example, outer key hello with inner en→Hello gives
                    // {"hello":{"en":"Hello"}}.
                    translationNode.setString(locale.getKey(), locale.getValue());
                }
                jsonNode.setJsonNode(translation.getKey(), translationNode);
            }
        }
        return ((entity) == null) ? null : jsonNode;
    }

    public static SCRATCHJsonArray fromList(List<Translations> entityList) {
        SCRATCHMutableJsonArray jsonArray;
        if (entityList == null) {
            jsonArray = null;
        } else {
            jsonArray = SCRATCHConfiguration.jsonFactory().newMutableJsonArray();
            for (Translations entity : entityList) {
                // Each element is written into its own node, and the array keeps the list order.
                jsonArray.addNode(fromObject(entity));
            }

        }
        // A null list gives null, and an empty list gives an empty array.
        return jsonArray;
    }
}
