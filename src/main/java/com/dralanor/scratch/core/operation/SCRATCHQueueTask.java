package com.dralanor.scratch.core.operation;

/**
 * A unit of work for a queue, run on the pool of its priority.
 */
public interface SCRATCHQueueTask {
    void run();

    Priority getPriority();

    enum Priority {
        NORMAL, BACKGROUND
    }
}
