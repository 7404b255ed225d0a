package com.dralanor.scratch.preferences;

/**
 * The name of an application preference.
 */
public abstract class SCRATCHBaseApplicationPreferenceKey {
    private final String key;

    public SCRATCHBaseApplicationPreferenceKey(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }
}
