/*
 * Writes typed properties into the JsonObject inherited from MinimalJsonNode through
 * minimal-json's set, which overwrites a member of the same name or appends a new one. Boxed
 * setters pass non-null values to the primitive setters and store JSON null for null. Dates are
 * stored as ISO 8601 strings produced by SCRATCHIso8601, and nested nodes and arrays are unwrapped
 * by casting to the minimal implementations.
 */
package com.dralanor.scratch.core.json.minimal;

import com.eclipsesource.json.JsonObject;
import com.eclipsesource.json.JsonValue;
import com.dralanor.scratch.core.json.SCRATCHJsonArray;
import com.dralanor.scratch.core.json.SCRATCHJsonNode;
import com.dralanor.scratch.core.json.SCRATCHMutableJsonNode;

import java.util.Date;

public class MinimalMutableJsonNode extends MinimalJsonNode implements SCRATCHMutableJsonNode {
    /**
     * Starts from an empty object, so the first set of any name appends a member.
     */
    public MinimalMutableJsonNode() {
        super(new JsonObject());
    }

    public MinimalMutableJsonNode(JsonObject jsonObject) {
        super(jsonObject);
    }

    @Override
    public void setString(String property, String value) {
        jsonObject.set(property, value);
    }

    @Override
    public void setInt(String property, int value) {
        jsonObject.set(property, value);
    }

    @Override
    public void setInt(String property, Integer value) {
        if (value != null) {
            setInt(property, value.intValue());
        } else {
            // A null Integer stores an explicit JSON null member rather than leaving the property
            // absent.
            jsonObject.set(property, JsonValue.NULL);
        }
    }

    @Override
    public void setDate(String property, Date value) {
        // The date becomes a UTC string with milliseconds, such as the epoch written as
        // ...T00:00:00.000Z; a null date passes a null string on.
        setString(property, SCRATCHIso8601.toString(value));
    }

    @Override
    public void setBoolean(String property, boolean value) {
        jsonObject.set(property, value);
    }

    @Override
    public void setBoolean(String property, Boolean value) {
        if (value != null) {
            setBoolean(property, value.booleanValue());
        } else {
            jsonObject.set(property, JsonValue.NULL);
        }
    }

    @Override
    public void setDouble(String property, double value) {
        jsonObject.set(property, value);
    }

    @Override
    public void setDouble(String property, Double value) {
        if (value != null) {
            setDouble(property, value.doubleValue());
        } else {
            jsonObject.set(property, JsonValue.NULL);
        }
    }
    
    @Override
    public void setLong(String property, long value) {
        jsonObject.set(property, value);
    }

    @Override
    public void setLong(String property, Long value) {
        if (value != null) {
            setLong(property, value.longValue());
        } else {
            jsonObject.set(property, JsonValue.NULL);
        }
    }

    @Override
    public void setJsonNode(String property, SCRATCHJsonNode jsonNode) {
        if (jsonNode == null) {
            jsonObject.set(property, JsonObject.NULL);
        } else {
            // Only MinimalJsonNode values are accepted; other SCRATCHJsonNode implementations
            // throw ClassCastException.
            jsonObject.set(property, ((MinimalJsonNode) jsonNode).getObject());
        }
    }

    @Override
    public void setJsonArray(String property, SCRATCHJsonArray jsonArray) {
        if (jsonArray == null) {
            jsonObject.set(property, JsonObject.NULL);
        } else {
            // Requires a MinimalJsonArray for the same cast reason as setJsonNode.
            jsonObject.set(property, ((MinimalJsonArray) jsonArray).getArray());
        }
    }

    @Override
    public String toString() {
        // Gives the serialized JSON text of the underlying object.
        return jsonObject.toString();
    }
}
