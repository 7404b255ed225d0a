package com.dralanor.scratch.core.operation;

/**
 * Runs a queue task where a Runnable is wanted.
 */
public class RunnableAdapterFromQueueTask implements Runnable {
    private final SCRATCHQueueTask queueTask;

    public RunnableAdapterFromQueueTask(SCRATCHQueueTask queueTask) {
        this.queueTask = queueTask;
    }

    @Override
    public void run() {
        queueTask.run();
    }
}
