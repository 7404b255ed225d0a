/*
 * Reads the elements of a JSON array by position. Each value type has a plain getter and a
 * nullable one that returns a boxed value.
 */
package com.dralanor.scratch.core.json;

/**
 * A JSON array, read by index.
 */
public interface SCRATCHJsonArray {
    String getString(int index);

    String getNullableString(int index);

    int getInt(int index);

    Integer getNullableInt(int index);

    long getLong(int index);

    Long getNullableLong(int index);

    double getDouble(int index);

    Double getNullableDouble(int index);

    boolean getBoolean(int index);

    Boolean getNullableBoolean(int index);

    SCRATCHJsonNode getNode(int index);

    SCRATCHJsonArray getArray(int index);

    int size();
}
