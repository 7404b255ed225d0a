/*
 * Reads the properties of a JSON object by name. Each value type has a plain getter and a boxed
 * nullable one, and nested objects, lists of objects and arrays are reached the same way.
 * hasProperty, getType and keySet let callers inspect a node before reading from it.
 */
package com.dralanor.scratch.core.json;

import java.util.Date;
import java.util.List;
import java.util.Set;

/**
 * A JSON object. Plain getters give a default for a missing property, nullable ones give null.
 */
public interface SCRATCHJsonNode {
    String getString(String property);

    String getNullableString(String property);

    boolean hasProperty(String property);

    Type getType(String property);

    int getInt(String property);

    Integer getNullableInt(String property);

    boolean getBoolean(String property);

    Boolean getNullableBoolean(String property);

    Date getDate(String property);

    /**
     * The caller supplies the date pattern that the text is parsed with.
     */
    Date getDate(String property, String dateFormat);

    SCRATCHJsonNode getJsonNode(String property);

    List<SCRATCHJsonNode> getJsonNodes(String property);

    SCRATCHJsonArray getJsonArray(String property);

    long getLong(String property);

    Long getNullableLong(String property);

    double getDouble(String property);

    Double getNullableDouble(String property);

    Set<String> keySet();

    enum Type {
        OBJECT, ARRAY, NUMBER, STRING, BOOLEAN, NULL
    }
}
