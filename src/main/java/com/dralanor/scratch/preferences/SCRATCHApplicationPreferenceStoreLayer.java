package com.dralanor.scratch.preferences;

/**
 * Raw values of one layer of preferences, by key name.
 */
public interface SCRATCHApplicationPreferenceStoreLayer {
    Object getValue(String key);

    void putValue(String key, Object value);
}
