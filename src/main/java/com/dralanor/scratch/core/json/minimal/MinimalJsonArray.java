/*
 * Adapts a minimal-json JsonArray to SCRATCHJsonArray with typed reads by index. Each type has a
 * plain getter that falls back to a MinimalJsonNode default and a nullable getter that falls back
 * to null. Both go through a private helper that rejects JSON null and checks the value's kind
 * before converting it.
 */
package com.dralanor.scratch.core.json.minimal;

import com.eclipsesource.json.JsonArray;
import com.eclipsesource.json.JsonValue;
import com.dralanor.scratch.core.json.SCRATCHJsonArray;
import com.dralanor.scratch.core.json.SCRATCHJsonNode;

public class MinimalJsonArray implements SCRATCHJsonArray {
    /**
     * The null returned by getArray for a JSON null entry.
     */
    public static final SCRATCHJsonArray DEFAULT_JSON_ARRAY = null;

    protected final JsonArray array;

    public MinimalJsonArray(JsonArray array) {
        this.array = array;
    }

    @Override
    public String getString(int index) {
        return getString(index, MinimalJsonNode.DEFAULT_STRING);
    }

    @Override
    public String getNullableString(int index) {
        return getString(index, null);
    }

    public String getString(int index, String defaultVal) {
        // The index must be below size(), because minimal-json's get throws for an out-of-range
        // index rather than returning a default. A non-string entry, such as 5, gives defaultVal.
        JsonValue jsonValue = array.get(index);

        return (!isNull(jsonValue) && jsonValue.isString()) ? jsonValue.asString() : defaultVal;
    }

    @Override
    public int getInt(int index) {
        return getInt(index, MinimalJsonNode.DEFAULT_INTEGER);
    }

    @Override
    public Integer getNullableInt(int index) {
        return getInt(index, null);
    }

    /**
     * Only numbers convert. For example, "7" gives the default, which is 0 from getInt and null
     * from getNullableInt.
     */
    private Integer getInt(int index, Integer defaultValue) {
        JsonValue jsonValue = array.get(index);

        return (!isNull(jsonValue) && jsonValue.isNumber()) ? Integer.valueOf(jsonValue.asInt()) : defaultValue;
    }

    @Override
    public long getLong(int index) {
        return getLong(index, MinimalJsonNode.DEFAULT_LONG);
    }

    @Override
    public Long getNullableLong(int index) {
        return getLong(index, null);
    }

    private Long getLong(int index, Long defaultValue) {
        JsonValue jsonValue = array.get(index);

        return (!isNull(jsonValue) && jsonValue.isNumber()) ? Long.valueOf(jsonValue.asLong()) : defaultValue;
    }

    @Override
    public double getDouble(int index) {
        return getDouble(index, MinimalJsonNode.DEFAULT_DOUBLE);
    }

    @Override
    public Double getNullableDouble(int index) {
        return getDouble(index, null);
    }

    private Double getDouble(int index, Double defaultValue) {
        JsonValue jsonValue = array.get(index);

        return (!isNull(jsonValue) && jsonValue.isNumber()) ? Double.valueOf(jsonValue.asDouble()) : defaultValue;
    }

    @Override
    public boolean getBoolean(int index) {
        return getBoolean(index, MinimalJsonNode.DEFAULT_BOOLEAN);
    }

    @Override
    public Boolean getNullableBoolean(int index) {
        return getBoolean(index, null);
    }

    /**
     * Unlike MinimalJsonNode, numbers count here as well: any nonzero value such as 2 gives true
     * and 0 gives false. Strings and other kinds keep the default.
     */
    private Boolean getBoolean(int index, Boolean defaultValue) {
        JsonValue jsonValue = array.get(index);

        if (!isNull(jsonValue)) {
            if (jsonValue.isBoolean()) {
                defaultValue = jsonValue.asBoolean();
            } else if (jsonValue.isNumber()) {
                defaultValue = jsonValue.asInt() != 0;
            }
        }

        return defaultValue;
    }

    @Override
    public SCRATCHJsonNode getNode(int index) {
        JsonValue jsonValue = array.get(index);

        // A JSON null entry gives null. Any other entry must be a JSON object for asObject to
        // succeed.
        return (isNull(jsonValue)) ? MinimalJsonNode.DEFAULT_JSON_NODE : new MinimalJsonNode(jsonValue.asObject());
    }

    @Override
    public SCRATCHJsonArray getArray(int index) {
        JsonValue jsonValue = array.get(index);

        return (isNull(jsonValue)) ? DEFAULT_JSON_ARRAY : new MinimalJsonArray(jsonValue.asArray());
    }

    @Override
    public int size() {
        return array.size();
    }

    private boolean isNull(JsonValue jsonValue) {
        return jsonValue == null || jsonValue.isNull();
    }

    public JsonArray getArray() {
        return this.array;
    }
}
