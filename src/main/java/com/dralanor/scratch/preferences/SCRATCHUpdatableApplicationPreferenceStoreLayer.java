/*
 * Turns the untyped getValue and putValue into a composite-store layer. Each read converts or
 * rejects the raw object by its type and returns null on a mismatch, so the composite moves on to
 * the next layer. Each put stores the value under the key's name.
 */
package com.dralanor.scratch.preferences;

public abstract class SCRATCHUpdatableApplicationPreferenceStoreLayer extends SCRATCHCompositeApplicationPreferenceStore.Layer implements
        SCRATCHApplicationPreferenceStoreLayer {
    @Override
    protected Integer getIntegerValue(SCRATCHIntegerApplicationPreferenceKey pref) {
        Object value = getValue(pref.getKey());
        // Any Number is narrowed with intValue, so a stored 2.9 reads as 2; other types read as
        // null.
        return value instanceof Number ? ((Number) value).intValue() : null;
    }

    @Override
    protected Boolean getBooleanValue(SCRATCHBooleanApplicationPreferenceKey pref) {
        Object value = getValue(pref.getKey());

        if (value instanceof Boolean) {
            value = (Boolean) value;
        } else if (value instanceof Number) {
            // A number counts as true only when its int value is positive: 1 gives true, 0 or -2
            // give false, and 0.5 truncates to 0 and gives false.
            value = ((Number) value).intValue() > 0 ? Boolean.TRUE : Boolean.FALSE;
        } else {
            value = null;
        }

        return (Boolean) value;
    }

    @Override
    public String getStringValue(SCRATCHStringApplicationPreferenceKey pref) {
        String value = getTypedValue(pref.getKey(), String.class);
        return value;
    }

    private <T> T getTypedValue(String key, Class<T> clazz) {
        Object value = getValue(key);

        // A non-null value survives only if its runtime class is assignable from the requested
        // class; anything else reads as null.
        if (value != null) {
            if (!value.getClass().isAssignableFrom(clazz)) {
                value = null;
            }
        }

        return (T) value;
    }

    public void putBoolean(SCRATCHBooleanApplicationPreferenceKey pref, boolean value) {
        putValue(pref.getKey(), value);
    }

    public void putString(SCRATCHStringApplicationPreferenceKey pref, String value) {
        putValue(pref.getKey(), value);
    }

    public void putInteger(SCRATCHIntegerApplicationPreferenceKey pref, int value) {
        putValue(pref.getKey(), value);
    }
}
