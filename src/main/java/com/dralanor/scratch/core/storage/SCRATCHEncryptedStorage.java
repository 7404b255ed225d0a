/*
 * Stores, reads and removes string values by key.
 */
package com.dralanor.scratch.core.storage;

public interface SCRATCHEncryptedStorage {
    void putString(String key, String value);

    String getString(String key);

    void remove(String key);
}
