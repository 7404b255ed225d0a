/*
 * Implements key-value storage by passing each call to an Android SharedPreferences. The getters
 * read from it directly with the caller's default, and each put opens its own editor and applies
 * exactly one change.
 */
package com.dralanor.scratch.core.storage;

import android.content.SharedPreferences;

import java.util.Set;

/**
 * Key-value storage over Android's SharedPreferences.
 */
public class SharedPreferencesKeyValueStorage implements SCRATCHKeyValueStorage {
    private final SharedPreferences sharedPreferences;

    public SharedPreferencesKeyValueStorage(SharedPreferences sharedPreferences) {
        this.sharedPreferences = sharedPreferences;
    }

    @Override
    public String getString(String key, String defaultValue) {
        return sharedPreferences.getString(key, defaultValue);
    }

    @Override
    public void putString(String key, String value) {
        // apply() updates the in-memory preferences at once and writes them to disk in the
        // background. A put therefore returns before the value is on disk and reports no write
        // failure.
        sharedPreferences.edit().putString(key, value).apply();
    }

    @Override
    public Set<String> getStringSet(String key, Set<String> defaultValue) {
        return sharedPreferences.getStringSet(key, defaultValue);
    }

    @Override
    public void putStringSet(String key, Set<String> value) {
        sharedPreferences.edit().putStringSet(key, value).apply();
    }

    @Override
    public boolean getBoolean(String key, boolean defaultValue) {
        return sharedPreferences.getBoolean(key, defaultValue);
    }

    @Override
    public void putBoolean(String key, boolean value) {
        sharedPreferences.edit().putBoolean(key, value).apply();
    }

    @Override
    public int getInt(String key, int defaultValue) {
        return sharedPreferences.getInt(key, defaultValue);
    }

    @Override
    public void putInt(String key, int value) {
        sharedPreferences.edit().putInt(key, value).apply();
    }
}
