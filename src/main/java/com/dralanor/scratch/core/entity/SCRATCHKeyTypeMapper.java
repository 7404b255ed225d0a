/*
 * Looks up a value by its text key, falling back to a default.
 */
package com.dralanor.scratch.core.entity;

/**
 * Finds the value whose key matches a text.
 */
public final class SCRATCHKeyTypeMapper {
    private SCRATCHKeyTypeMapper() {
    }

    public static <T extends SCRATCHKeyType> T fromKey(String key, T[] values, T defaultValue) {
        // A null key, or a key with no match, gives the default. When several values match, the
        // first in array order wins.
        if (key != null) {
            for (T value : values) {
                if (key.equals(value.getKey())) {
                    return value;
                }
            }
        }
        return defaultValue;
    }
}
