/*
 * Turns a flat JSON object into a key-to-string map, with one entry per top-level key.
 */
package com.dralanor.circumflex.accent;

import com.dralanor.scratch.core.http.SCRATCHHttpJsonResponseMapperImpl;
import com.dralanor.scratch.core.json.SCRATCHJsonNode;
import com.dralanor.scratch.core.json.SCRATCHJsonRootNode;

import java.util.HashMap;
import java.util.Map;

public class AccentRevisionMapper extends SCRATCHHttpJsonResponseMapperImpl<Map<String, String>> {

    @Override
    public Map<String, String> mapObject(SCRATCHJsonRootNode jsonRootNode) {
        Map<String, String> results = new HashMap<String, String>();

        SCRATCHJsonNode node = jsonRootNode.getObject();
        for (String key : node.keySet()) {
            // A JSON null becomes a null entry, which AccentLocalizedStringSource.get treats as a
            // missing translation.
            results.put(key, node.getNullableString(key));
        }

        return results;
    }
}
