/*
 * Reads a JSON object whose values are objects into a two-level string map.
 */
package com.dralanor.circumflex.model;

import com.dralanor.scratch.core.json.SCRATCHJsonNode;
import com.dralanor.scratch.model.mapping.json.SCRATCHJsonDeserializer;

import java.util.HashMap;
import java.util.Map;

public class TranslationsDeserializer implements SCRATCHJsonDeserializer<Map<String, Map<String, String>>> {

    @Override
    public Map<String, Map<String, String>> deserialize(SCRATCHJsonNode jsonNode, String propertyName) {
        Map<String, Map<String, String>> translations = new HashMap<String, Map<String, String>>();
        for (String key : jsonNode.keySet()) {
            Map<String, String> translation = new HashMap<String, String>();

            SCRATCHJsonNode translationNode = jsonNode.getJsonNode(key);
            for (String locale : translationNode.keySet()) {
                translation.put(locale, translationNode.getString(locale));
            }

            translations.put(key, translation);
        }

        return translations;
    }
}
