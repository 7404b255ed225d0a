/*
 * Called once the delay of a scheduled timer has passed.
 */
package com.dralanor.scratch.core.timer;

public interface SCRATCHTimerCallback {
    void onTimeCompletion();
}
