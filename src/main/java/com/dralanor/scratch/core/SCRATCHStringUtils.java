package com.dralanor.scratch.core;

import java.util.Collection;

public class SCRATCHStringUtils {

    public static boolean isNotEmpty(String s) {
        return !isNullOrEmpty(s);
    }

    public static boolean isNullOrEmpty(String s) {
        return s == null || s.length() == 0;
    }

    /**
     * A null collection gives null, and an empty one gives "". A null element becomes an empty
     * slot: [a, null, b] with "," gives "a,,b".
     */
    public static String join(Collection<?> collection, String separator) {
        if (collection == null) {
            return null;
        }

        StringBuilder buf = new StringBuilder();
        int i = 0;
        for (Object object : collection) {
            if (i > 0) {
                buf.append(separator);
            }
            if (object != null) {
                buf.append(object.toString());
            }
            i = i + 1;
        }

        return buf.toString();
    }

    public static String defaultString(String str) {
        return defaultString(str, "");
    }

    /**
     * Return a default value if a String is null or has empty size.
     *
     * @param str        a String to verify if it is null or has empty size
     * @param defaultStr default str to return if str is null or has empty size
     * @return str if it's not null or does not have a empty size or defaultStr if it is.
     */
    public static String defaultString(String str, String defaultStr) {
        // An empty str is replaced as well as a null one.
        return !isNullOrEmpty(str) ? str : defaultStr;
    }

    /**
     * Return the first non null and non empty string in an array.
     *
     * @param strings the strings to check, may be null
     * @return First non null or empty string or null
     */
    public static String firstNonNullOrEmpty(String... strings) {
        // A null array, or one with only null or empty strings, gives null.
        if (strings != null) {
            for (String str : strings) {
                if (!isNullOrEmpty(str)) {
                    return str;
                }
            }
            return null;
        }
        return null;

    }

    /**
     * Changes the String to an approximate length.
     * <pre>
     * truncate(null, 7, "...")      = null
     * truncate("", 0, "...")        = ""
     * truncate("", 7, "...")        = ""
     * truncate("abc", 7, "...")     = "abc"
     * truncate("abcdefg", 7, "...") = "abcdefg"
     * truncate("abcdefg", 6, "...") = "abc..."
     * truncate("abcdefg", 2, ">>")  = ">>"
     * </pre>
     *
     * @param originalString The string to truncate, may be null
     * @param maxLength      The maximum length to use without having to start truncating
     * @param ellipsis       The ellipsis to use
     * @return The truncated String or null if original string was null
     * @throws IllegalArgumentException if ellipsis is null or {@code strLen(ellipsis) > maxLength }
     */
    public static String truncate(final String originalString, final int maxLength, final String ellipsis) {
        String result = originalString;

        // Checked before originalString, so a null ellipsis throws even when originalString is
        // null.
        if (ellipsis == null) {
            throw new IllegalArgumentException("ellipsis cannot be null");
        }

        final int ellipsisLength = ellipsis.length();
        // This also rejects any negative maxLength, since the ellipsis length is at least 0.
        if (ellipsisLength > maxLength) {
            throw new IllegalArgumentException("ellipsis length cannot be larger than maxLength");
        }

        if (!isNullOrEmpty(originalString)) {
            final int originalStringLength = originalString.length();
            if (maxLength >= 0 && originalStringLength > maxLength) {
                // originalStringLength exceeds maxLength here, so cutTo is always maxLength -
                // ellipsisLength. For "abcdefg", 6, "...": cutTo is 3, giving "abc..." of length
                // 6.
                final int cutTo = Math.min(originalStringLength - ellipsisLength, maxLength - ellipsisLength);
                result = originalString.substring(0, cutTo) + ellipsis;
            }
        }
        return result;
    }

    /**
     * Returns the index of the n-th (zero-based) occurrence of 'needle' within 'str', or -1.
     */
    public static int nthOccurrence(String str, char needle, int n) {
        // n = 0 returns the first occurrence, and a negative n acts like 0. The result is -1 once
        // the occurrences run out.
        int pos = str.indexOf(needle, 0);
        while (n-- > 0 && pos != -1) {
            pos = str.indexOf(needle, pos + 1);
        }
        return pos;
    }

    /**
     * Capitalize the first character
     */
    public static String capitalize(String str) {
        if (str != null) {
            int strLen = str.length();
            if (strLen != 0) {
                char firstChar = str.charAt(0);
                char newChar = Character.toUpperCase(firstChar);
                // The same instance is returned when the first char does not change.
                if (firstChar != newChar) {
                    char newChars[] = new char[strLen];
                    newChars[0] = newChar;
                    str.getChars(1, strLen, newChars, 1);
                    str = String.valueOf(newChars);
                }
            }
        }
        return str;
    }

    /**
     * Uncapitalize the first character
     */
    public static String uncapitalize(String str) {
        if (str != null) {
            int strLen = str.length();
            if (strLen != 0) {
                char firstChar = str.charAt(0);
                char newChar = Character.toLowerCase(firstChar);
                // The same instance is returned when the first char does not change.
                if (firstChar != newChar) {
                    char newChars[] = new char[strLen];
                    newChars[0] = newChar;
                    str.getChars(1, strLen, newChars, 1);
                    str = String.valueOf(newChars);
                }
            }
        }
        return str;
    }
}
