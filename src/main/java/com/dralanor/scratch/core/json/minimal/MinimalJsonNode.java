/*
 * Adapts a minimal-json JsonObject to SCRATCHJsonNode with typed reads by property name. Every
 * read goes through getJsonValue, which treats all properties as missing when no object is
 * wrapped. Plain getters fall back to fixed defaults (empty string, zero, false), while nullable
 * ones fall back to null. Nested objects and arrays come back as new wrappers or null, dates are
 * parsed by SCRATCHIso8601, and equality follows the wrapped object.
 */
package com.dralanor.scratch.core.json.minimal;

import com.eclipsesource.json.JsonArray;
import com.eclipsesource.json.JsonObject;
import com.eclipsesource.json.JsonValue;
import com.dralanor.scratch.core.json.SCRATCHJsonArray;
import com.dralanor.scratch.core.json.SCRATCHJsonNode;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class MinimalJsonNode implements SCRATCHJsonNode {
    /**
     * Fallbacks for the plain getters, shared with MinimalJsonArray.
     */
    public static final String DEFAULT_STRING = "";
    public static final int DEFAULT_INTEGER = 0;
    public static final long DEFAULT_LONG = 0L;
    public static final double DEFAULT_DOUBLE = 0.0d;
    public static final boolean DEFAULT_BOOLEAN = false;

    /**
     * The null returned when a property holds no JSON object.
     */
    public static final SCRATCHJsonNode DEFAULT_JSON_NODE = null;

    protected final JsonObject jsonObject;

    public MinimalJsonNode(JsonObject jsonObject) {
        this.jsonObject = jsonObject;
    }

    @Override
    public String getString(String property) {
        return getString(property, DEFAULT_STRING);
    }

    @Override
    public String getNullableString(String property) {
        return getString(property, null);
    }

    /**
     * Only JSON strings count. For {"name":5}, getString gives "" and getNullableString gives
     * null.
     */
    private String getString(String property, String defaultVal) {

        JsonValue jsonValue = getJsonValue(property);

        return (!isNull(jsonValue) && jsonValue.isString()) ? jsonValue.asString() : defaultVal;
    }

    /**
     * This is true even when the value is JSON null. It is false only when the property is absent
     * or no object is wrapped.
     */
    @Override
    public boolean hasProperty(String property) {
        JsonValue jsonValue = getJsonValue(property);
        return jsonValue != null;
    }

    @Override
    public Type getType(String property) {
        // An absent property gives null, while an explicit JSON null gives Type.NULL, so the two
        // cases can be told apart.
        Type type = null;
        JsonValue jsonValue = getJsonValue(property);
        if (jsonValue != null) {
            if (jsonValue.isObject()) {
                type = Type.OBJECT;
            } else if (jsonValue.isArray()) {
                type = Type.ARRAY;
            } else if (jsonValue.isNumber()) {
                type = Type.NUMBER;
            } else if (jsonValue.isString()) {
                type = Type.STRING;
            } else if (jsonValue.isBoolean()) {
                type = Type.BOOLEAN;
            } else if (jsonValue.isNull()) {
                type = Type.NULL;
            }
        }
        return type;
    }

    @Override
    public int getInt(String property) {
        return getInt(property, DEFAULT_INTEGER);
    }

    @Override
    public Integer getNullableInt(String property) {
        return getInt(property, null);
    }

    private Integer getInt(String property, Integer defaultValue) {
        JsonValue jsonValue = getJsonValue(property);

        return (!isNull(jsonValue) && jsonValue.isNumber()) ? Integer.valueOf(jsonValue.asInt()) : defaultValue;
    }

    /**
     * A null wrapped object makes every property read as absent instead of throwing.
     */
    private JsonValue getJsonValue(String property) {

        JsonValue jsonValue = null;
        if (jsonObject != null) {
            jsonValue = jsonObject.get(property);
        }
        return jsonValue;
    }

    @Override
    public boolean getBoolean(String property) {
        return getBoolean(property, DEFAULT_BOOLEAN);
    }

    @Override
    public Boolean getNullableBoolean(String property) {
        return getBoolean(property, null);
    }

    /**
     * Unlike MinimalJsonArray, numbers are not converted, so for {"f":1} getBoolean returns false.
     */
    private Boolean getBoolean(String property, Boolean defaultValue) {
        JsonValue jsonValue = getJsonValue(property);
        return (!isNull(jsonValue) && jsonValue.isBoolean()) ? Boolean.valueOf(jsonValue.asBoolean()) : defaultValue;
    }

    /**
     * An absent or JSON null property gives null. Any other value must be a JSON string for
     * asString to succeed.
     */
    @Override
    public Date getDate(String property) {
        Date result = null;

        JsonValue jsonValue = getJsonValue(property);

        if (!isNull(jsonValue)) {
            String dateStr = jsonValue.asString();

            Calendar calendar = SCRATCHIso8601.toCalendar(dateStr);
            result = calendar.getTime();
        }

        return result;
    }

    @Override
    public Date getDate(String property, String dateFormat) {
        Date result = null;

        JsonValue jsonValue = getJsonValue(property);

        if (!isNull(jsonValue)) {
            String dateStr = jsonValue.asString();

            Calendar calendar = SCRATCHIso8601.toCalendar(dateStr, dateFormat);
            result = calendar.getTime();
        }

        return result;
    }

    @Override
    public SCRATCHJsonNode getJsonNode(String property) {
        JsonValue jsonValue = getJsonValue(property);

        // Gives null both when the property is absent and when it holds something other than an
        // object, such as an array or JSON null.
        return (jsonValue == null || !jsonValue.isObject()) ? DEFAULT_JSON_NODE : new MinimalJsonNode(getJsonValue(property).asObject());
    }

    /**
     * Always returns a new list, which is empty when the property is absent or not an array. Every
     * element must be a JSON object, because each one is unwrapped with asObject.
     */
    @Override
    public List<SCRATCHJsonNode> getJsonNodes(String property) {
        List<SCRATCHJsonNode> JsonNodes = new ArrayList<>();
        JsonValue jsonValue = getJsonValue(property);
        if (jsonValue != null && jsonValue.isArray()) {
            JsonArray jsonValues = jsonValue.asArray();
            for (JsonValue value : jsonValues) {
                JsonNodes.add(new MinimalJsonNode(value.asObject()));
            }
        }
        return JsonNodes;
    }

    @Override
    public SCRATCHJsonArray getJsonArray(String property) {
        JsonValue jsonValue = getJsonValue(property);

        // Gives null when the property is absent or JSON null. Otherwise the value must be an
        // array for asArray to succeed.
        return (isNull(jsonValue)) ? MinimalJsonArray.DEFAULT_JSON_ARRAY : new MinimalJsonArray(jsonValue.asArray());
    }

    @Override
    public long getLong(String property) {
        return getLong(property, DEFAULT_LONG);
    }

    @Override
    public Long getNullableLong(String property) {
        return getLong(property, null);
    }

    private Long getLong(String property, Long defaultValue) {
        JsonValue jsonValue = getJsonValue(property);

        return (!isNull(jsonValue) && jsonValue.isNumber()) ? Long.valueOf(jsonValue.asLong()) : defaultValue;
    }

    @Override
    public double getDouble(String property) {
        return getDouble(property, DEFAULT_DOUBLE);
    }

    @Override
    public Double getNullableDouble(String property) {
        return getDouble(property, null);
    }

    private Double getDouble(String property, Double defaultValue) {
        JsonValue jsonValue = getJsonValue(property);

        return (!isNull(jsonValue) && jsonValue.isNumber()) ? Double.valueOf(jsonValue.asDouble()) : defaultValue;
    }

    @Override
    public Set<String> keySet() {
        // The names are copied into a HashSet, so property order is lost and repeated names
        // collapse into one. With no wrapped object the set is empty.
        Set<String> ketSet = new HashSet<>();
        List<String> names = jsonObject != null ? jsonObject.names() : new ArrayList<String>();
        for (String name : names) {
            ketSet.add(name);
        }
        return ketSet;
    }

    private boolean isNull(JsonValue jsonValue) {
        return jsonValue == null || jsonValue.isNull();
    }

    public JsonObject getObject() {
        return this.jsonObject;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        MinimalJsonNode that = (MinimalJsonNode) o;

        // Two nodes that both wrap no object are equal.
        return jsonObject != null ? jsonObject.equals(that.jsonObject) : that.jsonObject == null;

    }

    @Override
    public int hashCode() {
        return jsonObject != null ? jsonObject.hashCode() : 0;
    }

    @Override
    public String toString() {
        // Returns null, not a string, when no object is wrapped. The check works because
        // JsonObject is itself a JsonValue.
        return isNull(this.jsonObject) ? null : this.jsonObject.toString();
    }
}
