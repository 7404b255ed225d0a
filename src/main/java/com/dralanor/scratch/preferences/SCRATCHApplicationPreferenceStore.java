/*
 * Each getter takes a key class of its own value type, so the compiler stops an int preference
 * from being read as a string.
 */
package com.dralanor.scratch.preferences;

/**
 * Reads application preferences by key.
 */
public interface SCRATCHApplicationPreferenceStore {
    int getIntValue(SCRATCHIntegerApplicationPreferenceKey pref);

    boolean getBoolValue(SCRATCHBooleanApplicationPreferenceKey pref);

    String getStringValue(SCRATCHStringApplicationPreferenceKey pref);
}
