package com.dralanor.scratch.core.operation;

/**
 * Runs queue tasks.
 */
public interface SCRATCHExecutionQueue {
    void add(SCRATCHQueueTask queueTask);
}
