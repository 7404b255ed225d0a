/*
 * Wraps one fixed epoch-millisecond instant as a SCRATCHMoment. Each add method builds a new
 * instance and leaves this one unchanged. The nested Factory lets code that holds only
 * SCRATCHMoment.Factory create these instances.
 */
package com.dralanor.scratch.java.date.impl;

import com.dralanor.scratch.core.date.SCRATCHMoment;

import java.util.Date;

/**
 * A moment held as epoch milliseconds.
 */
public class SCRATCHMomentJava extends SCRATCHMoment {
    private final long timeMillis;

    public SCRATCHMomentJava(long timeMillis) {
        this.timeMillis = timeMillis;
    }

    public Date toDate() {
        return new Date(timeMillis);
    }

    @Override
    public long getTimeMillis() {
        return timeMillis;
    }

    @Override
    public SCRATCHMoment addHours(int hours) {
        // Multiplying by the long 3600000L widens hours before the product is formed, so 1000
        // hours adds 3,600,000,000 ms without int overflow; a negative count moves the moment
        // back.
        return new SCRATCHMomentJava(timeMillis + hours * 3600000L);
    }

    @Override
    public SCRATCHMoment addMinutes(int minutes) {
        return new SCRATCHMomentJava(timeMillis + minutes * 60000L);
    }

    @Override
    public SCRATCHMoment addSeconds(int seconds) {
        return new SCRATCHMomentJava(timeMillis + seconds * 1000L);
    }

    public static class Factory implements SCRATCHMoment.Factory {
        @Override
        public SCRATCHMoment createInstance(long timeMillis) {
            return new SCRATCHMomentJava(timeMillis);
        }
    }
}
