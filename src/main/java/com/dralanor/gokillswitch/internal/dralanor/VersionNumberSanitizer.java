/*
 * Removes every character except digits and dots from a version string, and passes null through
 * unchanged.
 */
package com.dralanor.gokillswitch.internal.dralanor;

public class VersionNumberSanitizer {

    public static String sanitize(String versionNumber) {
        return versionNumber == null ? null : versionNumber.replaceAll("[^0-9\\.]", "");
    }
}
