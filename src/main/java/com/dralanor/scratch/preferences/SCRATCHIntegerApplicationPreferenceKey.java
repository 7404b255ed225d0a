/*
 * Binds a key name, passed to the base key class, to a fixed int fallback that is returned when no
 * store layer holds a value.
 */
package com.dralanor.scratch.preferences;

public class SCRATCHIntegerApplicationPreferenceKey extends SCRATCHBaseApplicationPreferenceKey {
    private final int defaultValue;

    public SCRATCHIntegerApplicationPreferenceKey(String keyName, int defaultValue) {
        super(keyName);

        this.defaultValue = defaultValue;
    }

    public int getDefaultValue() {
        return defaultValue;
    }
}
