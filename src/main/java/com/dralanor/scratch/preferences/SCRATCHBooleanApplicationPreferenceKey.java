/*
 * Binds a key name, passed to the base key class, to a fixed boolean fallback that is returned
 * when no store layer holds a value.
 */
package com.dralanor.scratch.preferences;

public class SCRATCHBooleanApplicationPreferenceKey extends SCRATCHBaseApplicationPreferenceKey {
    private final boolean defaultValue;

    public SCRATCHBooleanApplicationPreferenceKey(String keyName, boolean defaultValue) {
        super(keyName);

        this.defaultValue = defaultValue;
    }

    public boolean getDefaultValue() {
        return defaultValue;
    }
}
