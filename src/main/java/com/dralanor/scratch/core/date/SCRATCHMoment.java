/*
 * A point in time in milliseconds that can be shifted by hours, minutes or seconds. createInstance
 * needs the static factory to be assigned first.
 */
package com.dralanor.scratch.core.date;

/**
 * A point in time.
 */
public abstract class SCRATCHMoment {
    public static Factory momentFactory;

    public static SCRATCHMoment createInstance(long timeMillis) {
        return momentFactory.createInstance(timeMillis);
    }

    public abstract long getTimeMillis();

    public abstract SCRATCHMoment addHours(int hours);

    public abstract SCRATCHMoment addMinutes(int minutes);

    public abstract SCRATCHMoment addSeconds(int seconds);

    public long differenceInMs(SCRATCHMoment other) {
        // Positive when this moment is the later one: 5000 ms minus 2000 ms gives 3000.
        return getTimeMillis() - other.getTimeMillis();
    }

    public interface Factory {
        SCRATCHMoment createInstance(long timeMillis);
    }
}
