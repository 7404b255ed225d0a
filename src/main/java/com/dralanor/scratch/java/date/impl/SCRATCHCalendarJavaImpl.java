/*
 * Performs calendar arithmetic on moments by converting them to java.util Date and Calendar values
 * in the default time zone. Rewinding zeroes every field below the chosen unit. The block variants
 * round a field down to a multiple of a block size that must divide the unit evenly. Comparison
 * and rewind methods accept only SCRATCHMomentJava moments, while weeksBetweenMoments and get read
 * only the millisecond time.
 */
package com.dralanor.scratch.java.date.impl;

import com.dralanor.scratch.core.SCRATCHDateUtils;
import com.dralanor.scratch.core.Validate;
import com.dralanor.scratch.core.date.SCRATCHCalendar;
import com.dralanor.scratch.core.date.SCRATCHMoment;

import java.util.Calendar;
import java.util.Date;

public class SCRATCHCalendarJavaImpl extends SCRATCHCalendar {
    @Override
    public boolean isSameDay(SCRATCHMoment moment1, SCRATCHMoment moment2) {
        return SCRATCHDateUtils.isSameDay(getDateFromMoment(moment1), getDateFromMoment(moment2));
    }

    private Date getDateFromMoment(SCRATCHMoment moment1) {
        // Only SCRATCHMomentJava moments pass this check; moments of other implementations fail
        // it.
        Validate.isTrue(moment1 instanceof SCRATCHMomentJava);
        SCRATCHMomentJava scratchMomentPlatformJava = (SCRATCHMomentJava)moment1;
        return scratchMomentPlatformJava.toDate();
    }

    @Override
    public boolean isSameWeek(SCRATCHMoment moment1, SCRATCHMoment moment2) {
        return SCRATCHDateUtils.isSameWeek(getDateFromMoment(moment1), getDateFromMoment(moment2));
    }

    @Override
    public SCRATCHMoment rewindToNearest(Unit compareUnit, SCRATCHMoment moment) {
        // Calendar.getInstance uses the default time zone, so truncation happens in local time
        // rather than UTC.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(getDateFromMoment(moment));

        // Each case zeroes every field finer than the unit, e.g. HOUR turns 10:42:07.500 into
        // 10:00:00.000 and SECOND turns it into 10:42:07.000.
        switch (compareUnit) {
            case YEAR:
                calendar.set(Calendar.HOUR_OF_DAY, 0);
                calendar.set(Calendar.MINUTE, 0);
                calendar.set(Calendar.SECOND, 0);
                calendar.set(Calendar.MILLISECOND, 0);
                calendar.set(Calendar.DAY_OF_MONTH, 1);
                // Calendar months count from zero, so this is January.
                calendar.set(Calendar.MONTH, 0);
                break;
            case MONTH:
                calendar.set(Calendar.DAY_OF_MONTH, 1);
                calendar.set(Calendar.HOUR_OF_DAY, 0);
                calendar.set(Calendar.MINUTE, 0);
                calendar.set(Calendar.SECOND, 0);
                calendar.set(Calendar.MILLISECOND, 0);
                break;
            case DAY:
                calendar.set(Calendar.HOUR_OF_DAY, 0);
                calendar.set(Calendar.MINUTE, 0);
                calendar.set(Calendar.SECOND, 0);
                calendar.set(Calendar.MILLISECOND, 0);
                break;
            case HOUR:
                calendar.set(Calendar.MINUTE, 0);
                calendar.set(Calendar.SECOND, 0);
                calendar.set(Calendar.MILLISECOND, 0);
                break;
            case MINUTE:
                calendar.set(Calendar.SECOND, 0);
                calendar.set(Calendar.MILLISECOND, 0);
                break;
            case SECOND:
                calendar.set(Calendar.MILLISECOND, 0);
                break;
            default:
                // Any unit without a case here is rejected.
                throw new RuntimeException("Unexpected calendar unit: " + compareUnit);
        }

        return new SCRATCHMomentJava(calendar.getTimeInMillis());
    }

    @Override
    public SCRATCHMoment rewindToNearestSecondsBlock(int blockSize, SCRATCHMoment moment) {
        // The block must divide 60 evenly, e.g. 15 passes and 7 fails; a block of zero makes the
        // modulo throw ArithmeticException.
        Validate.isTrue(isBlockValidForUnit(Unit.SECOND, blockSize));

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(getDateFromMoment(moment));

        int second = calendar.get(Calendar.SECOND);
        // Rounds down to a block multiple, e.g. second 47 with block 15 gives 47 - 2 = 45.
        calendar.set(Calendar.SECOND, second - (second % blockSize));
        calendar.set(Calendar.MILLISECOND, 0);
        return new SCRATCHMomentJava(calendar.getTimeInMillis());
    }

    @Override
    public SCRATCHMoment rewindToNearestMinutesBlock(int blockSize, SCRATCHMoment moment) {
        Validate.isTrue(isBlockValidForUnit(Unit.MINUTE, blockSize));

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(getDateFromMoment(moment));

        int minutes = calendar.get(Calendar.MINUTE);
        // E.g. minute 42 with block 10 gives 40; seconds and milliseconds are then cleared.
        calendar.set(Calendar.MINUTE, minutes - (minutes % blockSize));
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return new SCRATCHMomentJava(calendar.getTimeInMillis());
    }

    @Override
    public SCRATCHMoment rewindToNearestHourBlock(int blockSize, SCRATCHMoment moment) {
        Validate.isTrue(isBlockValidForUnit(Unit.HOUR, blockSize));

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(getDateFromMoment(moment));

        int hours = calendar.get(Calendar.HOUR_OF_DAY);
        // E.g. hour 17 with block 6 gives 17 - 5 = 12; the block must divide 24.
        calendar.set(Calendar.HOUR_OF_DAY, hours - (hours % blockSize));
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return new SCRATCHMomentJava(calendar.getTimeInMillis());
    }

    @Override
    public int weeksBetweenMoments(SCRATCHMoment firstMoment, SCRATCHMoment secondMoment) {
        // Reads only the millisecond time, so moments of any implementation work here.
        return SCRATCHDateUtils.getWeeksBetween(new Date(firstMoment.getTimeMillis()), new Date(secondMoment.getTimeMillis()));
    }

    @Override
    public int get(Unit firstUnit, SCRATCHMoment secondMoment) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(secondMoment.getTimeMillis());

        switch (firstUnit) {
            case YEAR:
                return calendar.get(Calendar.YEAR);
            case MONTH:
                // Adds one to Calendar's zero-based month, so January is 1.
                return calendar.get(Calendar.MONTH) + 1;
            case DAY:
                return calendar.get(Calendar.DAY_OF_MONTH);
            case HOUR:
                return calendar.get(Calendar.HOUR_OF_DAY);
            case MINUTE:
                return calendar.get(Calendar.MINUTE);
            case SECOND:
                return calendar.get(Calendar.SECOND);
            default:
                throw new RuntimeException("Unexpected calendar unit: " + firstUnit);
        }
    }

    /**
     * Only HOUR, MINUTE and SECOND accept blocks; any other unit yields false, which fails the
     * callers' check.
     */
    private boolean isBlockValidForUnit(Unit unit, int blockSize) {
        switch (unit) {
            case HOUR:
                return 24 % blockSize == 0;
            case MINUTE:
            case SECOND:
                return 60 % blockSize == 0;
            default:
                return false;
        }
    }

    public static class Factory implements SCRATCHCalendar.Factory {
        @Override
        public SCRATCHCalendar createInstance() {
            return new SCRATCHCalendarJavaImpl();
        }
    }
}
