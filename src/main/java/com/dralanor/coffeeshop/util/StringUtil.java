package com.dralanor.coffeeshop.util;

import java.util.Collection;
import java.util.regex.Pattern;

public class StringUtil {
    public static boolean isNullOrEmpty(final String string) {
        return (string == null) || (string.length() == 0);
    }

    /**
     * True for null, empty, or only Character.isWhitespace characters.
     */
    public static boolean isBlank(String string) {
        if (isNullOrEmpty(string)) {
            return true;
        }
        int l = string.length();
        for (int i = 0; i < l; i++) {
            if (!Character.isWhitespace(string.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * Joins the string forms of the elements, separated by <i>glue</i>.
     * Null elements add nothing but their separator.
     * 
     * @param it
     *            The collection to join
     * @param glue
     *            What to add between each element
     * @return joined string, or null if the collection is null
     */
    public static String join(final Collection<?> it, final String glue) {
        if (it == null) {
            return null;
        }

        int i = 0;
        final StringBuffer buf = new StringBuffer();
        for (final Object o : it) {
            // The glue goes before every element but the first: [a, null, c] with "," gives
            // "a,,c".
            final int next = ++i;
            if (next > 1) {
                buf.append(glue);
            }

            if (o != null) {
                buf.append(o.toString());
            }
        }
        return buf.toString();
    }

    public static String defaultString(final String str) {
        return defaultString(str, "");
    }

    /**
     * Empty strings are replaced too, not only null.
     */
    public static String defaultString(final String str, final String defaultStr) {
        return isNullOrEmpty(str) ? defaultStr : str;
    }

    /**
     * Returns the first argument that is neither null nor empty. Returns null when there is none,
     * or when the array itself is null.
     */
    public static String firstNonNullOrEmpty(final String ... strings) {
        if (strings != null) {
            for (final String string : strings) {
                if (StringUtil.isNullOrEmpty(string) == false) {
                    return string;
                }
            }
        }
        return null;
    }

    /**
     * Truncates the string if it's larger than <i>maxLength</i> and appends the
     * <i>ellipsis</i>. It is guaranteed that the returned string won't be
     * longer than <i>maxLength</i>.
     * 
     * @param originalString The input string that will be potentially truncated.
     * @param maxLength The maximum length of the returned string.
     * @param ellipsis The string to append at the end of the truncated string to 
     * indicate it was truncated. 
     * 
     * @return A potentially truncated string no longer than maxLength or the 
     * original string depending if the original is longer than the maximum
     * length allowed.
     */
    public static String truncate(final String originalString,
                                  final int maxLength,
                                  final String ellipsis) {
        // The ellipsis is validated even when the string is null or empty.
        if (ellipsis == null) {
            throw new IllegalArgumentException("ellipsis cannot be null");
        }
        final int lenEllipsis = ellipsis.length();
        if (lenEllipsis > maxLength) {
            throw new IllegalArgumentException("ellipsis length cannot be larger than maxLength");
        }

        String result = originalString;
        if (!isNullOrEmpty(originalString)) {
            final int lenString = originalString.length();

            // Don't truncate if it's not needed.
            if (maxLength >= 0 && lenString > maxLength) {
                // lenString > maxLength here, so this equals maxLength - lenEllipsis. "coffeeshop"
                // with 6 and "..." gives "cof...".
                final int lenMaxStr = Math.min(lenString	- lenEllipsis,
                                               maxLength - lenEllipsis);
                result = originalString.substring(0, lenMaxStr) + ellipsis;
            }
        }
        return result;
    }

    /**
     * n is zero-based: ("a.b.c", '.', 1) returns 3. Returns -1 when there are fewer than n + 1
     * occurrences, and n <= 0 gives the first.
     */
    public static int nthOccurrence(String str, char c, int n) {
        int pos = str.indexOf(c, 0);
        while (n-- > 0 && pos != -1)
            pos = str.indexOf(c, pos + 1);
        return pos;
    }

    public static String removeAnyOf(String any, String str) {
        return str.replaceAll("[" + Pattern.quote(any) + "]", "");
    }
}
