/*
 * Appends values to the end of a JSON array. The boxed overloads take values that may be null, and
 * nested nodes and arrays are appended as whole values.
 */
package com.dralanor.scratch.core.json;

/**
 * A JSON array that can be appended to.
 */
public interface SCRATCHMutableJsonArray extends SCRATCHJsonArray {
    void addString(String value);

    void addInt(int value);

    void addInt(Integer value);

    void addDouble(double value);

    void addDouble(Double value);

    void addBoolean(boolean value);

    void addBoolean(Boolean value);

    void addLong(long value);

    void addLong(Long value);

    void addNode(SCRATCHJsonNode value);

    void addArray(SCRATCHJsonArray value);
}
