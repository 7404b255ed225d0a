/*
 * Wraps a SharedPreferences in EncryptedSharedPreferences under the given key and exposes string
 * put, get and remove. Each method is synchronized on this instance, and writes go through apply.
 */
package com.dralanor.scratch.core.storage;

import android.content.SharedPreferences;

import com.github.gfx.util.encrypt.EncryptedSharedPreferences;

public class AndroidEncryptedStorage implements SCRATCHEncryptedStorage {

    private final EncryptedSharedPreferences sharedPreferences;

    public AndroidEncryptedStorage(SharedPreferences sharedPreferences, String encryptionKey) {
        this.sharedPreferences = new EncryptedSharedPreferences(sharedPreferences, encryptionKey);
    }

    @Override
    public synchronized void putString(String key, String value) {
        sharedPreferences.edit().putString(key, value).apply();
    }

    @Override
    public synchronized String getString(String key) {
        String value = null;
        try {
            // A NullPointerException from the lookup is swallowed, so null comes back both for a
            // missing key and for that failure.
            value = sharedPreferences.getString(key, null);
        } catch (NullPointerException e) {
            // nothing to do
        }
        return value;
    }

    @Override
    public synchronized void remove(String key) {
        sharedPreferences.edit().remove(key).apply();
    }
}
