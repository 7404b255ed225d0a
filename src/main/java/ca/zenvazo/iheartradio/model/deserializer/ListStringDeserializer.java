/*
 * Reads the JSON array under the given name into a list of strings, in array order, one entry per
 * element.
 */
package ca.zenvazo.iheartradio.model.deserializer;

import com.dralanor.scratch.core.json.SCRATCHJsonArray;
import com.dralanor.scratch.core.json.SCRATCHJsonNode;
import com.dralanor.scratch.model.mapping.json.SCRATCHJsonDeserializer;

import java.util.ArrayList;
import java.util.List;

public class ListStringDeserializer implements SCRATCHJsonDeserializer<List<String>> {

    @Override
    public List<String> deserialize(SCRATCHJsonNode jsonNode, String name) {
        List<String> result = new ArrayList<>();

        SCRATCHJsonArray array = jsonNode.getJsonArray(name);
        // With no array under the name, the new empty list is returned, so the result is never
        // null.
        if (array != null) {
            for (int i = 0; i < array.size(); i++) {
                result.add(array.getString(i));
            }
        }

        return result;
    }
}
