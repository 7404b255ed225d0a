/*
 * Parses dotted numeric version strings, orders them part by part, and caches the installed app's
 * version name for comparisons with isBelow and isAbove.
 */
package com.dralanor.coffeeshop.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

public class Version implements Comparable<Version> {

    private static Version CURRENT;

    private String version;

    public final String get() {
        return this.version;
    }

    public Version(String version) {
        if (version == null)
            throw new IllegalArgumentException("Version can not be null");
        // Only digits separated by single dots pass: 1, 1.2 and 10.0.3 are accepted, while 1., .1,
        // 1.2a and an empty string throw.
        if (!version.matches("[0-9]+(\\.[0-9]+)*"))
            throw new IllegalArgumentException("Invalid version format");
        this.version = version;
    }

    @Override
    public int compareTo(Version that) {
        if (that == null)
            return 1;
        String[] thisParts = this.get().split("\\.");
        String[] thatParts = that.get().split("\\.");
        // Missing trailing parts count as 0, so compareTo gives 0 for 1.2 against 1.2.0, while
        // equals, which compares the strings, finds them different. Parts compare as ints, so 1.10
        // is above 1.9.
        int length = Math.max(thisParts.length, thatParts.length);
        for (int i = 0; i < length; i++) {
            int thisPart = i < thisParts.length ?
                    Integer.parseInt(thisParts[i]) : 0;
            int thatPart = i < thatParts.length ?
                    Integer.parseInt(thatParts[i]) : 0;
            if (thisPart < thatPart)
                return -1;
            if (thisPart > thatPart)
                return 1;
        }
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Version version1 = (Version) o;

        if (version != null ? !version.equals(version1.version) : version1.version != null)
            return false;

        return true;
    }

    @Override
    public int hashCode() {
        return version != null ? version.hashCode() : 0;
    }

    public static synchronized Version current(Context context) {
        if (CURRENT == null) {
            try {
                PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                // A null or non-numeric versionName makes the constructor throw
                // IllegalArgumentException. If the package lookup fails, the error is logged, null
                // is returned and the next call tries again.
                CURRENT = new Version(pInfo.versionName);
            } catch (PackageManager.NameNotFoundException e) {
                Log.e("Version", "package name not found", e);
            }
        }
        return CURRENT;
    }

    /**
     * A null argument compares as lower, so isBelow(null) is false and isAbove(null) is true.
     */
    public boolean isBelow(Version version) {
        return compareTo(version) < 0;
    }

    public boolean isAbove(Version version) {
        return compareTo(version) > 0;
    }
}
