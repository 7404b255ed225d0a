/*
 * Keeps an in-memory copy of a SharedPreferences store and rewrites the whole store from a map.
 * The constructor takes a snapshot of every preference. readFromStorage hands out that cached map.
 * writeToStorage replaces the cache, clears the preferences and puts each non-null value through
 * the matching typed setter, then applies the edit.
 */
package com.dralanor.scratch.core.storage;

import android.content.SharedPreferences;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;

public class AndroidDictionaryStorage implements SCRATCHDictionaryStorage {
    private Map<String, Object> dictionary;
    private final SharedPreferences sharedPreferences;

    public AndroidDictionaryStorage(SharedPreferences sharedPreferences) {
        this.sharedPreferences = sharedPreferences;
        // Copies getAll into a new HashMap so that later edits to the cache do not touch the map
        // SharedPreferences returned.
        this.dictionary = new HashMap<>(sharedPreferences.getAll());
    }

    @Override
    public Map<String, Object> readFromStorage() {
        // Returns the live cached map, not a copy; in this class, edits to it reach the
        // preferences only through writeToStorage.
        return dictionary;
    }

    @Override
    public void writeToStorage(Map<String, Object> dictionary) {
        this.dictionary = dictionary;
        // Clearing first means any key absent from the new map is deleted, and since null values
        // are skipped below, a key mapped to null is deleted too.
        SharedPreferences.Editor editor = sharedPreferences.edit().clear();
        for (Map.Entry<String, Object> entry : dictionary.entrySet()) {
            String key = entry.getKey();
            Object value = entry.getValue();

            if (value != null) {
                if (value instanceof String) {
                    editor.putString(key, (String) value);
                } else if (value instanceof Integer) {
                    editor.putInt(key, (Integer) value);
                } else if (value instanceof Long) {
                    editor.putLong(key, (Long) value);
                } else if (value instanceof Float) {
                    editor.putFloat(key, (Float) value);
                } else if (value instanceof Boolean) {
                    editor.putBoolean(key, (Boolean) value);
                } else if (value instanceof Collection) {
                    Collection collection = (Collection<String>) value;
                    Iterator iter = collection.iterator();

                    // Only the first element is type-checked; an empty collection passes and is
                    // stored as an empty string set.
                    if (iter.hasNext()) {
                        final Object first = iter.next();

                        // Check whether this is a Set<String>
                        if (!(first instanceof String)) {
                            throw new IllegalArgumentException("Object with key " + key + " of type Set<" + first.getClass().getName() + "> cannot be persisted.");
                        }
                    }
                    editor.putStringSet(key, new HashSet((Collection<String>) value));
                } else {
                    // Types such as Double or Map end up here; the throw happens before apply, so
                    // no preference change from this call is written, though the cached map was
                    // already replaced above.
                    throw new IllegalArgumentException("Object with key " + key + " of type " + value.getClass().getName() + " cannot be persisted.");
                }
            }
        }
        // apply commits in the background and reports no success or failure.
        editor.apply();
    }
}
