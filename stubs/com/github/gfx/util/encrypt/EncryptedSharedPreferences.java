/*
 * Stand-in for the android-encrypted-preferences library (not served here): SharedPreferences
 * whose string values are stored encrypted with AES, under a key derived from the given text.
 * Only the members that AndroidEncryptedStorage calls.
 */
package com.github.gfx.util.encrypt;

import android.content.SharedPreferences;
import android.util.Base64;

import java.nio.charset.Charset;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Unlike the library's class, which implements SharedPreferences, this stub implements no
 * interface, so it cannot be handed to code that expects a SharedPreferences.
 */
public class EncryptedSharedPreferences {
    private static final Charset UTF_8 = Charset.forName("UTF-8");
    private static final int IV_LENGTH = 16;

    private final SharedPreferences sharedPreferences;
    private final SecretKeySpec secretKey;

    public EncryptedSharedPreferences(SharedPreferences sharedPreferences, String key) {
        this.sharedPreferences = sharedPreferences;
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(key.getBytes(UTF_8));
            this.secretKey = new SecretKeySpec(Arrays.copyOf(digest, 16), "AES");
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The decrypted value, or the default when the key is absent.
     */
    public String getString(String key, String defaultValue) {
        String stored = sharedPreferences.getString(key, null);
        return stored == null ? defaultValue : decrypt(stored);
    }

    public Editor edit() {
        return new Editor(sharedPreferences.edit());
    }

    private Cipher cipher(int mode, byte[] iv) throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(mode, secretKey, new IvParameterSpec(iv));
        return cipher;
    }

    private String encrypt(String value) {
        try {
            byte[] iv = new byte[IV_LENGTH];
            new SecureRandom().nextBytes(iv);
            byte[] encrypted = cipher(Cipher.ENCRYPT_MODE, iv).doFinal(value.getBytes(UTF_8));
            byte[] stored = new byte[IV_LENGTH + encrypted.length];
            System.arraycopy(iv, 0, stored, 0, IV_LENGTH);
            System.arraycopy(encrypted, 0, stored, IV_LENGTH, encrypted.length);
            return Base64.encodeToString(stored, Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private String decrypt(String stored) {
        try {
            byte[] bytes = Base64.decode(stored, Base64.NO_WRAP);
            byte[] iv = Arrays.copyOf(bytes, IV_LENGTH);
            return new String(cipher(Cipher.DECRYPT_MODE, iv).doFinal(bytes, IV_LENGTH, bytes.length - IV_LENGTH), UTF_8);
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            throw new IllegalStateException("Cannot decrypt the stored value", e);
        }
    }

    /**
     * Unlike the library's editor, which implements SharedPreferences.Editor, this one implements
     * no interface and has no commit(), so writes here are only ever applied asynchronously
     * through apply().
     */
    public class Editor {
        private final SharedPreferences.Editor editor;

        private Editor(SharedPreferences.Editor editor) {
            this.editor = editor;
        }

        public Editor putString(String key, String value) {
            editor.putString(key, value == null ? null : encrypt(value));
            return this;
        }

        public Editor remove(String key) {
            editor.remove(key);
            return this;
        }

        public void apply() {
            editor.apply();
        }
    }
}
