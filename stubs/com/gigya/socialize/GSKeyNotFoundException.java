/*
 * Stand-in for the sign-in service SDK (not served here): thrown when a response lacks a key.
 */
package com.gigya.socialize;

public class GSKeyNotFoundException extends Exception {
    public GSKeyNotFoundException(String key) {
        super("Key not found: " + key);
    }
}
