/*
 * Calendar queries on moments, such as comparing days and weeks or rewinding to a unit or block.
 * Instances come from a static factory that must be assigned before createInstance is called.
 */
package com.dralanor.scratch.core.date;

/**
 * Calendar arithmetic on moments.
 */
public abstract class SCRATCHCalendar {
    /**
     * Public and mutable: whichever factory is stored last serves every later createInstance call.
     */
    public static Factory calendarFactory;

    public static SCRATCHCalendar createInstance() {
        // If no factory has been assigned, this throws NullPointerException.
        return calendarFactory.createInstance();
    }

    public abstract boolean isSameDay(SCRATCHMoment moment1, SCRATCHMoment moment2);

    public abstract boolean isSameWeek(SCRATCHMoment moment1, SCRATCHMoment moment2);

    public abstract SCRATCHMoment rewindToNearest(Unit compareUnit, SCRATCHMoment moment);

    public abstract SCRATCHMoment rewindToNearestSecondsBlock(int blockSize, SCRATCHMoment moment);

    public abstract SCRATCHMoment rewindToNearestMinutesBlock(int blockSize, SCRATCHMoment moment);

    public abstract SCRATCHMoment rewindToNearestHourBlock(int blockSize, SCRATCHMoment moment);

    public abstract int weeksBetweenMoments(SCRATCHMoment firstMoment, SCRATCHMoment secondMoment);

    public abstract int get(Unit unit, SCRATCHMoment moment);

    public enum Unit {
        YEAR, MONTH, DAY, HOUR, MINUTE, SECOND
    }

    public interface Factory {
        SCRATCHCalendar createInstance();
    }
}
