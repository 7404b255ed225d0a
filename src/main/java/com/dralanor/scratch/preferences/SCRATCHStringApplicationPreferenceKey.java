/*
 * Binds a key name to a fixed String fallback for when no layer holds a value; that fallback may
 * be null, and lookups then return null.
 */
package com.dralanor.scratch.preferences;

public class SCRATCHStringApplicationPreferenceKey extends SCRATCHBaseApplicationPreferenceKey {
    private final String defaultValue;

    public SCRATCHStringApplicationPreferenceKey(String keyName, String defaultValue) {
        super(keyName);

        this.defaultValue = defaultValue;
    }

    public String getDefaultValue() {
        return defaultValue;
    }
}
