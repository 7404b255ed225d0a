/*
 * Answers each lookup with the key's built-in default and keeps no state, which makes it the last
 * fallback of the composite store; a null string default is passed through unchanged.
 */
package com.dralanor.scratch.preferences;

public class SCRATCHDefaultValueApplicationPreferenceStore implements SCRATCHApplicationPreferenceStore {
    @Override
    public int getIntValue(SCRATCHIntegerApplicationPreferenceKey pref) {
        return pref.getDefaultValue();
    }

    @Override
    public boolean getBoolValue(SCRATCHBooleanApplicationPreferenceKey pref) {
        return pref.getDefaultValue();
    }

    @Override
    public String getStringValue(SCRATCHStringApplicationPreferenceKey pref) {
        return pref.getDefaultValue();
    }
}
