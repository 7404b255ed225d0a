/*
 * Reads the child object named by propertyName into a flat key-to-string map. Unlike
 * TranslationsDeserializer it uses the name, so {"labels":{"a":"x"}} with "labels" gives a mapped
 * to x.
 */
package com.dralanor.circumflex.model;

import com.dralanor.scratch.core.json.SCRATCHJsonNode;
import com.dralanor.scratch.model.mapping.json.SCRATCHJsonDeserializer;

import java.util.HashMap;
import java.util.Map;

public class ValueMapDeserializer implements SCRATCHJsonDeserializer<Map<String, String>> {
    @Override
    public Map<String, String> deserialize(SCRATCHJsonNode jsonNode, String propertyName) {
        Map<String, String> results = new HashMap<String, String>();
        SCRATCHJsonNode mapNode = jsonNode.getJsonNode(propertyName);
        for (String key : mapNode.keySet()) {
            results.put(key, mapNode.getString(key));
        }
        return results;
    }
}
