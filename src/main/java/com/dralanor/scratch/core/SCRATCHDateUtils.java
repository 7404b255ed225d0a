/*
 * Static helpers for millisecond arithmetic on java.util.Date, unit conversions between days,
 * hours, minutes, seconds and milliseconds, and calendar-based comparisons. The add methods shift
 * the epoch milliseconds by fixed unit lengths. The day-boundary, same-day and week methods go
 * through Calendar.getInstance, so their answers depend on the default time zone and locale.
 * Several methods build on each other: minutesUntilTomorrowNight uses dateAtStartOfDay and
 * minutesBetweenDates, and getWeeksBetween uses resetTime.
 */
package com.dralanor.scratch.core;

import java.util.Calendar;
import java.util.Date;

public class SCRATCHDateUtils {
    public static final long MS_PER_SECOND = 1000;
    public static final long MS_PER_MINUTE = 60 * MS_PER_SECOND;
    public static final long MS_PER_HOUR = 60 * MS_PER_MINUTE;
    /**
     * 86,400,000 ms, a fixed 24 hours, so adding days with it ignores daylight-saving transitions.
     */
    public static final long MS_PER_DAY = 24 * MS_PER_HOUR;
    public static final long SECONDS_PER_MINUTE = 60;
    public static final long SECONDS_PER_HOURS = SECONDS_PER_MINUTE * 60;
    public static final long SECONDS_PER_DAY = SECONDS_PER_HOURS * 24;
    public static final long MINUTES_PER_DAY = 24 * 60;
    public static final long MINUTES_PER_HOUR = 60;
    public static final long HOURS_PER_DAY = 24;

    /**
     * add or remove an amount of days to a date
     */
    public static Date addDays(Date date, long incrementInDays) {
        Validate.notNull(date, "Date cannot be null");

        long dateMs = date.getTime();
        // Negative increments move backwards. One day adds exactly 86,400,000 ms, so across a
        // daylight-saving change the wall-clock time shifts by an hour.
        return new Date(dateMs + incrementInDays * MS_PER_DAY);
    }

    /**
     * add or remove an amount of hours to a date
     */
    public static Date addHours(Date date, long incrementInHour) {
        Validate.notNull(date, "Date cannot be null");

        long dateMs = date.getTime();
        return new Date(dateMs + incrementInHour * MS_PER_HOUR);
    }

    /**
     * add or remove an amount of minute to a date
     */
    public static Date addMinutes(Date date, long incrementInMinutes) {
        Validate.notNull(date, "Date cannot be null");

        long dateMs = date.getTime();
        return new Date(dateMs + incrementInMinutes * MS_PER_MINUTE);
    }

    /**
     * add or remove an amount of seconds to a date
     */
    public static Date addSeconds(Date date, long incrementInSeconds) {
        Validate.notNull(date, "Date cannot be null");

        long dateMs = date.getTime();
        return new Date(dateMs + incrementInSeconds * MS_PER_SECOND);
    }

    /**
     * add or remove an amount of milliseconds to a date
     */
    public static Date addMillis(Date date, long incrementInMillis) {
        Validate.notNull(date, "Date cannot be null");

        long dateMs = date.getTime();
        return new Date(dateMs + incrementInMillis);
    }

    public static Date removeSeconds(Date date, int seconds) {
        // Subtracts seconds * 1000 ms computed in long through 1000L, so large int counts don't
        // overflow; 30 removes 30,000 ms.
        long t = date.getTime();
        return new Date(t - (seconds * 1000L));
    }

    public static long daysToMinutes(long days) {
        return days * MINUTES_PER_DAY;
    }

    public static long hoursToMinutes(long hours) {
        return hours * MINUTES_PER_HOUR;
    }

    public static long hoursToSeconds(long minutes) {
        return minutes * SECONDS_PER_HOURS;
    }

    public static long minutesToSeconds(long minutes) {
        return minutes * SECONDS_PER_MINUTE;
    }

    public static long minutesToMs(long minutes) {
        return minutes * MS_PER_MINUTE;
    }

    public static long msToMinutes(long ms) {
        return ms / MS_PER_MINUTE;
    }

    public static long msToSeconds(long ms) {
        return ms / MS_PER_SECOND;
    }

    public static long daysInMs(long days) {
        return days * MS_PER_DAY;
    }

    public static long compareDateMs(Date date1, Date date2) {
        // Positive when date1 is later than date2 and zero when they are equal, as a raw
        // millisecond difference.
        return date1.getTime() - date2.getTime();
    }

    public static long minutesBetweenDates(Date startDate, Date endDate) {
        long diff = compareDateMs(endDate, startDate);
        // Integer division truncates toward zero: 90 s gives 1, and -90 s gives -1.
        return diff / MS_PER_MINUTE;
    }

    public static long secondsToMs(long seconds) {
        return seconds * MS_PER_SECOND;
    }

    public static long secondsToMinutes(long seconds) {
        return seconds / SECONDS_PER_MINUTE;
    }

    public static long daysToHours(long days) {
        return days * HOURS_PER_DAY;
    }

    public static Date dateAtStartOfDay(Date date) {
        if (date == null) return null;

        Calendar cal = Calendar.getInstance();
        cal.setTime(date);

        int year = cal.get(Calendar.YEAR);
        int month = cal.get(Calendar.MONTH);
        int dayOfMonth = cal.get(Calendar.DAY_OF_MONTH);

        // Reset calendar
        cal.set(year, month, dayOfMonth, 0, 0, 0);
        // set(year, month, day, h, m, s) keeps the milliseconds of the original time, so they are
        // cleared separately; without this step the result could carry up to 999 ms.
        cal.set(Calendar.MILLISECOND, 0);

        return cal.getTime();
    }

    public static long msUntilNextMinute() {
        // With 15,000 ms already into the current minute this returns 45,000; exactly on a minute
        // boundary it returns 60,000, never 0.
        return MS_PER_MINUTE - System.currentTimeMillis() % MS_PER_MINUTE;
    }

    public static boolean dateRangesAreOverlaping(Date start1, Date end1, Date start2, Date end2) {
        // A null bound is treated as unbounded on that side. Comparisons are strict, so ranges
        // that only touch, with end1 equal to start2, do not overlap.
        return (end1 == null || start2 == null || end1.after(start2)) && (start1 == null || end2 == null || start1.before(end2));
    }

    public static long days(int nbOfDays) {
        // nbOfDays is widened to long before multiplying, so 30 days gives 2,592,000,000 ms
        // without int overflow.
        return nbOfDays * MS_PER_DAY;
    }

    public static long hours(int nbOfHours) {
        return nbOfHours * MS_PER_HOUR;
    }

    public static long minutes(int nbOfMinutes) {
        return nbOfMinutes * MS_PER_MINUTE;
    }

    public static long seconds(int nbOfSeconds) {
        return nbOfSeconds * MS_PER_SECOND;
    }

    public static int nullSafeDateCompare(Date one, Date two) {
        int result;
        // Exactly one null: a null date sorts before a non-null one.
        if ((one == null) ^ (two == null)) {
            result = (one == null) ? -1 : 1;
        } else if (one == null && two == null) {
            result = 0;
        } else {
            result = one.compareTo(two);
        }

        return result;
    }

    public static long minutesUntilTomorrowNight(Date dateToUse) {
        Calendar tomorrowCal = Calendar.getInstance();
        tomorrowCal.setTime(dateToUse);

        // Two days ahead, then truncated to midnight, gives the end of tomorrow: from 22:30 on day
        // D the target is D+2 at 00:00, which is 1,530 minutes away.
        tomorrowCal.add(Calendar.DAY_OF_YEAR, 2);

        Date tomorrowNightDate = SCRATCHDateUtils.dateAtStartOfDay(tomorrowCal.getTime());

        return SCRATCHDateUtils.minutesBetweenDates(dateToUse, tomorrowNightDate);
    }

    public static int getWeeksBetween(Date a, Date b) {
        // Reversed arguments are swapped and the count is negated, so the loop below always moves
        // forward.
        if (b.before(a)) {
            return -getWeeksBetween(b, a);
        }

        a = resetTime(a);
        b = resetTime(b);

        Calendar cal = Calendar.getInstance();
        cal.setTime(a);
        int weeks = 0;
        // Counts whole-week steps until the date reaches or passes b, so partial weeks round up:
        // dates eight days apart give 2, and the same day gives 0.
        while (cal.getTime().before(b)) {
            // add another week
            cal.add(Calendar.WEEK_OF_YEAR, 1);
            weeks++;
        }
        return weeks;
    }

    public static boolean isDateBetweenInclusive(Date check, Date start, Date end) {
        // Endpoints match by equals and the interior by strict after/before. Any null argument
        // throws NullPointerException.
        return start.equals(check) || end.equals(check) || check.after(start) && check.before(end);
    }

    private static Date resetTime(Date d) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(d);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return cal.getTime();
    }

    public static boolean isSameDay(Date date1, Date date2) {
        if (date1 != null && date2 != null) {
            Calendar cal1 = Calendar.getInstance();
            cal1.setTime(date1);
            Calendar cal2 = Calendar.getInstance();
            cal2.setTime(date2);
            return isSameDay(cal1, cal2);
        } else {
            return false;
        }
    }

    public static boolean isSameDay(Calendar calendar1, Calendar calendar2) {
        if (calendar1 != null && calendar2 != null) {
            // Compares era, year and day-of-year from each Calendar's own fields, so two Calendars
            // in different time zones can disagree for the same instant.
            return calendar1.get(Calendar.ERA) == calendar2.get(Calendar.ERA) && calendar1.get(Calendar.YEAR) == calendar2.get(Calendar.YEAR) && calendar1.get(Calendar.DAY_OF_YEAR) == calendar2.get(Calendar.DAY_OF_YEAR);
        } else {
            return false;
        }
    }

    public static boolean isSameWeek(Date date1, Date date2) {
        // WEEK_OF_YEAR depends on the default locale's first day of the week and its minimal days
        // in the first week.
        Calendar cal = Calendar.getInstance();

        cal.setTime(date1);
        int nowWeek = cal.get(Calendar.WEEK_OF_YEAR);

        cal.setTime(date2);
        int dateWeek = cal.get(Calendar.WEEK_OF_YEAR);
        // A week spans at most seven days and an hour; the same week number comes back only in
        // another year.
        return dateWeek == nowWeek && Math.abs(date1.getTime() - date2.getTime()) < 8 * MS_PER_DAY;
    }
}
