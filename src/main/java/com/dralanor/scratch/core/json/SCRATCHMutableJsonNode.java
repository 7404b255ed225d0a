/*
 * Writes the properties of a JSON object by name, with one setter per value type. The boxed
 * overloads take values that may be null, and nodes and arrays are set as whole values. It extends
 * the read interface, so what is written can be read back.
 */
package com.dralanor.scratch.core.json;

import java.util.Date;

/**
 * A JSON object that can be written.
 */
public interface SCRATCHMutableJsonNode extends SCRATCHJsonNode {
    void setString(String property, String value);

    void setInt(String property, int value);

    void setInt(String property, Integer value);

    void setDate(String property, Date value);

    void setBoolean(String property, boolean value);

    void setBoolean(String property, Boolean value);

    void setDouble(String property, double value);

    void setDouble(String property, Double value);

    void setLong(String property, long value);

    void setLong(String property, Long value);

    void setJsonNode(String property, SCRATCHJsonNode jsonNode);

    void setJsonArray(String property, SCRATCHJsonArray jsonArray);
}
