/*
 * Stands in for a JSON node with no content. Every lookup answers as if the field were absent:
 * object results are null, and primitive results are zero or false. One shared instance serves all
 * uses.
 */
package com.dralanor.scratch.core.json;

import java.util.Date;
import java.util.List;
import java.util.Set;

public class SCRATCHNullJsonNode implements SCRATCHJsonNode {

    /**
     * The private constructor makes this the only instance, so callers can compare a node against
     * it by reference.
     */
    public static final SCRATCHJsonNode SHARED_INSTANCE = new SCRATCHNullJsonNode();

    private SCRATCHNullJsonNode() {

    }

    @Override
    public String getString(String fieldName) {
        return null;
    }

    @Override
    public String getNullableString(String fieldName) {
        return null;
    }

    @Override
    public boolean hasProperty(String propertyName) {
        // Reports every property as missing, which matches the null and default values the getters
        // return.
        return false;
    }

    @Override
    public SCRATCHJsonNode.Type getType(String fieldName) {
        return null;
    }

    @Override
    public int getInt(String fieldName) {
        // Primitive getters cannot return null, so they give 0, false or 0.0. These cannot be told
        // apart from a real zero value; the nullable variants return null instead.
        return 0;
    }

    @Override
    public Integer getNullableInt(String fieldName) {
        return null;
    }

    @Override
    public boolean getBoolean(String fieldName) {
        return false;
    }

    @Override
    public Boolean getNullableBoolean(String fieldName) {
        return null;
    }

    @Override
    public Date getDate(String fieldName) {
        return null;
    }

    @Override
    public Date getDate(String fieldName, String dateTimeFormat) {
        return null;
    }

    @Override
    public SCRATCHJsonNode getJsonNode(String fieldName) {
        return null;
    }

    @Override
    public List<SCRATCHJsonNode> getJsonNodes(String fieldName) {
        return null;
    }

    @Override
    public SCRATCHJsonArray getJsonArray(String fieldName) {
        return null;
    }

    @Override
    public long getLong(String fieldName) {
        return 0;
    }

    @Override
    public Long getNullableLong(String fieldName) {
        return null;
    }

    @Override
    public double getDouble(String fieldName) {
        return 0.0;
    }

    @Override
    public Double getNullableDouble(String fieldName) {
        return null;
    }

    @Override
    public Set<String> keySet() {
        // Returns null rather than an empty set, so code that iterates the keys must check for
        // null first.
        return null;
    }
}
