/*
 * Reads or writes a whole map of values in one call.
 */
package com.dralanor.scratch.core.storage;

import java.util.Map;

public interface SCRATCHDictionaryStorage {
    Map<String, Object> readFromStorage();

    void writeToStorage(Map<String, Object> dictionary);
}
