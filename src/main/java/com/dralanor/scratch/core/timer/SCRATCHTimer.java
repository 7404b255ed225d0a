package com.dralanor.scratch.core.timer;

import com.dralanor.scratch.core.event.SCRATCHCancelable;

/**
 * Calls back once after a delay, unless cancelled first.
 */
public interface SCRATCHTimer extends SCRATCHCancelable {
    void schedule(SCRATCHTimerCallback callback, long delay);

    void fire();

    interface Factory {
        SCRATCHTimer createNew();
    }
}
