/*
 * Converts between ISO 8601 text and Calendar or Date values in UTC using fixed character
 * positions instead of a date formatter. Parsing cuts the input to the pattern's length less its
 * quote and Z characters, appends Z, and reads each field at a fixed offset. Formatting writes the
 * UTC fields of a Date digit by digit with zero padding and always includes milliseconds and a
 * trailing Z.
 */
package com.dralanor.scratch.core.json.minimal;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class SCRATCHIso8601 {
    /**
     * Zero offset from UTC; used as the default zone for parsing and the only zone for formatting.
     */
    public static final TimeZone ZULU = TimeZone.getTimeZone("Zulu");

    public static final String ISO_8601_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSSZ";
    public static final String ISO_8601_FORMAT_WITHOUT_MILLIS = "yyyy-MM-dd'T'HH:mm:ssZ";

    public static Calendar toCalendar(final String iso8601string, TimeZone timeZone) {
        // Defaults to the pattern without milliseconds, so any millisecond digits in the input are
        // dropped.
        return toCalendar(iso8601string, timeZone, ISO_8601_FORMAT_WITHOUT_MILLIS);
    }

    private static Calendar toCalendar(final String iso8601string, TimeZone timeZone, final String dateFormat) {
        int charToIgnoreInLength = charToIgnoreCount(dateFormat);
        // For the no-millis pattern, 22 characters minus 3 ignored keep 19 plus Z, 20 in all; for
        // ISO_8601_FORMAT, 26 minus 3 keep 23 plus Z, 24 in all; shorter input throws
        // StringIndexOutOfBoundsException.
        String s = iso8601string.substring(0, dateFormat.length() - charToIgnoreInLength) + "Z";
        Calendar calendar = parse(s, timeZone);
        return calendar;
    }

    private static Calendar parse(String s, TimeZone timeZone) {
        // Offsets assume a four-digit year with one separator character at indexes 4, 7, 10, 13
        // and 16.
        int years = Integer.valueOf(s.substring(0, 4));
        int months = Integer.valueOf(s.substring(5, 7)) - 1; // 0-based
        int days = Integer.valueOf(s.substring(8, 10));
        int hours = Integer.valueOf(s.substring(11, 13));
        int minutes = Integer.valueOf(s.substring(14, 16));
        int seconds = Integer.valueOf(s.substring(17, 19));
        Calendar calendar = Calendar.getInstance(timeZone);
        // Setting six fields leaves the instance's current millisecond untouched, which is why the
        // millisecond is set explicitly below.
        calendar.set(years, months, days, hours, minutes, seconds);
        calendar.set(Calendar.MILLISECOND, 0);
        int millis = 0;
        // Only the 24-character form with milliseconds exceeds 20, so the no-millis form keeps 0.
        if (s.length() > 20) {
            millis = Integer.valueOf(s.substring(20, 23));
        }
        calendar.set(Calendar.MILLISECOND, millis);
        return calendar;
    }

    private static int charToIgnoreCount(String dateFormat) {
        int charToIgnoreInLength = 0;
        for (int i = 0; i < dateFormat.length(); i++) {
            // Quote marks and the zone letter Z do not appear as digits or separators in the
            // input, so they are subtracted from the pattern length.
            if (dateFormat.charAt(i) == '\'' || dateFormat.charAt(i) == 'Z') {
                charToIgnoreInLength++;
            }
        }
        return charToIgnoreInLength;
    }

    public static Calendar toCalendar(String iso8601string) {
        return toCalendar(iso8601string, ZULU);
    }

    public static Calendar toCalendar(final String iso8601string, final String dateFormat) {
        // Passing ISO_8601_FORMAT here keeps milliseconds, which the single-argument overload
        // drops.
        return toCalendar(iso8601string, ZULU, dateFormat);
    }

    public static String toString(final Date date) {
        String s;
        if (date == null) {
            // A null date yields null rather than an exception.
            s = null;
        } else {
            final String anyPlusOrMinusSignFollowing4Digits = "(-|\\+)[0-9]{4}";
            // Rewrites any sign followed by four digits, a numeric offset such as +0100, to Z.
            s = toString(date, ZULU).replaceAll(anyPlusOrMinusSignFollowing4Digits, "Z");
        }
        return s;
    }

    private static String toString(Date date, TimeZone timeZone) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // The instant is set before the zone, so the fields read below are computed in the given
        // zone.
        calendar.setTimeZone(timeZone);

        StringBuilder sb = new StringBuilder(24);
        // Not padded: a year below 1000 prints fewer than four digits, which breaks the fixed
        // offsets that parse expects.
        sb.append(calendar.get(Calendar.YEAR)); // yyyy
        sb.append("-");
        appendNumber(sb, 2, calendar.get(Calendar.MONTH) + 1); // MM
        sb.append("-");
        appendNumber(sb, 2, calendar.get(Calendar.DAY_OF_MONTH)); // dd
        sb.append("T");
        appendNumber(sb, 2, calendar.get(Calendar.HOUR_OF_DAY)); // HH
        sb.append(":");
        appendNumber(sb, 2, calendar.get(Calendar.MINUTE)); // mm
        sb.append(":");
        appendNumber(sb, 2, calendar.get(Calendar.SECOND)); // ss
        sb.append(".");
        appendNumber(sb, 3, calendar.get(Calendar.MILLISECOND)); // SSS
        sb.append("Z");
        return sb.toString();
    }

    /**
     * Left-pads with zeros to the width without truncating, for example width 3 and 7 give 007
     * while 1234 stays 1234.
     */
    private static void appendNumber(StringBuilder buffer, int expectedWidth, int number) {
        String numberAsString = Integer.valueOf(number).toString();
        int missingDigits = expectedWidth - numberAsString.length();
        while (missingDigits > 0) {
            buffer.append("0");
            --missingDigits;
        }
        buffer.append(numberAsString);
    }
}
