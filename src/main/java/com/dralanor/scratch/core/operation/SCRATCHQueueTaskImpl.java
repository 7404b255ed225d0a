package com.dralanor.scratch.core.operation;

/**
 * A queue task of a fixed priority; subclasses give run().
 */
public abstract class SCRATCHQueueTaskImpl implements SCRATCHQueueTask {
    private final Priority priority;

    public SCRATCHQueueTaskImpl() {
        this(Priority.NORMAL);
    }

    public SCRATCHQueueTaskImpl(Priority priority) {
        this.priority = priority;
    }

    @Override
    public Priority getPriority() {
        return priority;
    }
}
