/*
 * Reads and writes strings, string sets, booleans and ints by key. Each getter takes from the
 * caller a default value to use in its place.
 */
package com.dralanor.scratch.core.storage;

import java.util.Set;

/**
 * Values kept by key across restarts of the app.
 */
public interface SCRATCHKeyValueStorage {
    String getString(String key, String defaultValue);

    void putString(String key, String value);

    Set<String> getStringSet(String key, Set<String> defaultValue);

    void putStringSet(String key, Set<String> value);

    boolean getBoolean(String key, boolean defaultValue);

    void putBoolean(String key, boolean value);

    int getInt(String key, int defaultValue);

    void putInt(String key, int value);
}
