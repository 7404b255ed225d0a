/*
 * Reads a JSON field stored as text and converts it to a Double, so numbers sent as strings can
 * fill numeric model properties.
 */
package ca.zenvazo.iheartradio.model.deserializer;

import com.dralanor.scratch.core.json.SCRATCHJsonNode;
import com.dralanor.scratch.model.mapping.json.SCRATCHJsonDeserializer;

public class DoubleStringDeserializer implements SCRATCHJsonDeserializer<Double> {
    @Override
    public Double deserialize(SCRATCHJsonNode jsonNode, String name) {
        Double value;
        String strValue = jsonNode.getString(name);
        // Empty text and text that Double.valueOf rejects, such as "abc", both yield 0.0 instead
        // of an error, while "2.5" yields 2.5.
        if (strValue.isEmpty()) {
            value = 0d;
        } else {
            try {
                value = Double.valueOf(strValue);
            } catch (NumberFormatException e) {
                value = 0d;
            }
        }
        return value;
    }
}
