/*
 * Appends values to the minimal-json array inherited from MinimalJsonArray. Each boxed overload
 * passes a non-null value to its primitive overload and appends JSON null otherwise, so a null
 * argument still adds exactly one element. Node and array arguments are unwrapped by casting to
 * the minimal implementations before being appended.
 */
package com.dralanor.scratch.core.json.minimal;

import com.eclipsesource.json.JsonArray;
import com.eclipsesource.json.JsonObject;
import com.eclipsesource.json.JsonValue;
import com.dralanor.scratch.core.json.SCRATCHJsonArray;
import com.dralanor.scratch.core.json.SCRATCHJsonNode;
import com.dralanor.scratch.core.json.SCRATCHMutableJsonArray;

public class MinimalMutableJsonArray extends MinimalJsonArray implements SCRATCHMutableJsonArray {
    public MinimalMutableJsonArray(final JsonArray array) {
        super(array);
    }

    @Override
    public void addString(final String value) {
        array.add(value);
    }

    @Override
    public void addInt(int value) {
        array.add(value);
    }

    @Override
    public void addInt(Integer value) {
        if (value != null) {
            addInt(value.intValue());
        } else {
            // A null Integer becomes a JSON null element instead of being skipped, keeping element
            // positions aligned with the calls.
            array.add(JsonValue.NULL);
        }
    }

    @Override
    public void addDouble(double value) {
        array.add(value);
    }

    @Override
    public void addDouble(Double value) {
        if (value != null) {
            addDouble(value.doubleValue());
        } else {
            array.add(JsonValue.NULL);
        }
    }

    @Override
    public void addBoolean(boolean value) {
        array.add(value);
    }

    @Override
    public void addBoolean(Boolean value) {
        if (value != null) {
            addBoolean(value.booleanValue());
        } else {
            array.add(JsonValue.NULL);
        }
    }

    @Override
    public void addNode(SCRATCHJsonNode value) {
        if (value == null) {
            // JsonObject.NULL is the JsonValue.NULL constant reached through the subclass, the
            // same null the boxed overloads append.
            array.add(JsonObject.NULL);
        } else {
            // Only MinimalJsonNode instances are accepted; any other SCRATCHJsonNode
            // implementation throws ClassCastException here.
            array.add(((MinimalJsonNode) value).getObject());
        }
    }

    @Override
    public void addArray(SCRATCHJsonArray value) {
        if (value == null) {
            array.add(JsonObject.NULL);
        } else {
            // Like addNode, this needs the minimal implementation, here MinimalJsonArray, or the
            // cast throws.
            array.add(((MinimalJsonArray) value).getArray());
        }
    }

    @Override
    public void addLong(long value) {
        array.add(value);
    }

    @Override
    public void addLong(Long value) {
        if (value != null) {
            addLong(value.longValue());
        } else {
            array.add(JsonValue.NULL);
        }
    }

    @Override
    public String toString() {
        // Gives the serialized JSON text of the underlying array.
        return array.toString();
    }
}
