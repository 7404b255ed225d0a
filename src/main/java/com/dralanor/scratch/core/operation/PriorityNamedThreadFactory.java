/*
 * Creates threads at one fixed priority, named from the given prefix plus a running counter, for
 * example "name-1" then "name-2".
 */
package com.dralanor.scratch.core.operation;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public class PriorityNamedThreadFactory implements ThreadFactory {

    private final int priority;
    private final String name;
    private final AtomicInteger integer = new AtomicInteger(1);

    public PriorityNamedThreadFactory(int priority, String name) {
        this.priority = priority;
        this.name = name;
    }

    @Override
    public Thread newThread(Runnable r) {
        // getAndIncrement is atomic, so threads created concurrently still get distinct numbers
        // starting at 1.
        String threadName = name + "-" + integer.getAndIncrement();
        Thread thread = new Thread(r, threadName);
        thread.setPriority(priority);
        return thread;
    }
}
