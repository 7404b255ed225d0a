/*
 * Stand-in for the sign-in service SDK (not served here): request parameters and answer data, a
 * map of keys to texts, numbers, booleans, objects and arrays.
 */
package com.gigya.socialize;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.InvalidClassException;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class GSObject {
    private final Map<String, Object> values = new LinkedHashMap<>();

    public GSObject() {
    }

    /**
     * An object read from JSON text.
     */
    public GSObject(String json) throws JSONException {
        JSONObject object = new JSONObject(json);
        for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
            String key = keys.next();
            put(key, fromJson(object.get(key)));
        }
    }

    private static Object fromJson(Object value) throws JSONException {
        if (value instanceof JSONObject) {
            return new GSObject(value.toString());
        }
        if (value instanceof JSONArray) {
            GSArray array = new GSArray();
            for (int i = 0; i < ((JSONArray) value).length(); i++) {
                array.add(fromJson(((JSONArray) value).get(i)));
            }
            return array;
        }
        return value == JSONObject.NULL ? null : value;
    }

    public void put(String key, Object value) {
        values.put(key, value);
    }

    public boolean containsKey(String key) {
        return values.containsKey(key);
    }

    public Object get(String key, Object defaultValue) {
        return values.containsKey(key) ? values.get(key) : defaultValue;
    }

    private Object get(String key) throws GSKeyNotFoundException {
        if (!values.containsKey(key)) {
            throw new GSKeyNotFoundException(key);
        }
        return values.get(key);
    }

    public String getString(String key) throws GSKeyNotFoundException {
        Object value = get(key);
        return value == null ? null : value.toString();
    }

    public String getString(String key, String defaultValue) {
        Object value = values.get(key);
        return value == null ? defaultValue : value.toString();
    }

    public int getInt(String key) throws GSKeyNotFoundException, InvalidClassException {
        Object value = get(key);
        if (!(value instanceof Number)) {
            throw new InvalidClassException(key + " is not a number");
        }
        return ((Number) value).intValue();
    }

    public int getInt(String key, int defaultValue) {
        Object value = values.get(key);
        return value instanceof Number ? ((Number) value).intValue() : defaultValue;
    }

    public boolean getBool(String key) throws GSKeyNotFoundException, InvalidClassException {
        Object value = get(key);
        if (!(value instanceof Boolean)) {
            throw new InvalidClassException(key + " is not a boolean");
        }
        return (Boolean) value;
    }

    public GSObject getObject(String key) throws GSKeyNotFoundException, InvalidClassException {
        Object value = get(key);
        if (value != null && !(value instanceof GSObject)) {
            throw new InvalidClassException(key + " is not an object");
        }
        return (GSObject) value;
    }

    public GSArray getArray(String key, GSArray defaultValue) {
        Object value = values.get(key);
        return value instanceof GSArray ? (GSArray) value : defaultValue;
    }
}
