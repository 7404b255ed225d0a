package com.dralanor.scratch.core.clock;

import com.dralanor.scratch.core.date.SCRATCHMoment;
import com.dralanor.scratch.core.event.SCRATCHCancelable;
import com.dralanor.scratch.core.event.SCRATCHObservable;

/**
 * Ticks at each new second, minute or hour while started.
 */
public interface SCRATCHClock extends SCRATCHCancelable {
    SCRATCHObservable<SCRATCHMoment> tickBySecond();

    SCRATCHObservable<SCRATCHMoment> tickByMinute();

    SCRATCHObservable<SCRATCHMoment> tickByHour();

    void start();

    void stop();
}
