/*
 * Runs tasks one at a time, in the order they were added, on top of another execution queue. The
 * first add while idle submits a single drain task to the delegate. Adds that arrive while that
 * drain runs are collected in a pending list, which the drain takes in batches until none are
 * left. A flag and the pending list, both guarded by this queue's monitor, record whether a drain
 * is running.
 */
package com.dralanor.scratch.core.operation;

import com.dralanor.scratch.core.Validate;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SCRATCHSerialQueue implements SCRATCHDispatchQueue, SCRATCHOperationQueue {
    /**
     * Null whenever no drain is running; the check in add relies on this.
     */
    private List<SCRATCHQueueTask> pendingTasksToExecute;
    private boolean dispatchInProgress;

    private SCRATCHExecutionQueue delegate;

    public SCRATCHSerialQueue(SCRATCHExecutionQueue delegate) {
        Validate.notNull(delegate);
        this.delegate = delegate;
    }

    @Override
    public void add(final SCRATCHQueueTask queueTask) {
        boolean startDispatchingQueueTasks = false;
        synchronized (this) {
            if (!dispatchInProgress) {
                dispatchInProgress = true;
                Validate.isTrue(pendingTasksToExecute == null);
                startDispatchingQueueTasks = true;
            } else {
                if (pendingTasksToExecute == null) {
                    pendingTasksToExecute = new ArrayList<>();
                }
                pendingTasksToExecute.add(queueTask);
            }
        }

        // The delegate is called outside the lock, so a delegate that runs tasks at once does not
        // run them while holding this queue's monitor.
        if (startDispatchingQueueTasks) {
            delegate.add(new SCRATCHQueueTaskImpl(SCRATCHQueueTask.Priority.NORMAL) {
                @Override
                public void run() {
                    List<SCRATCHQueueTask> queueTasksToExecute = Collections.singletonList(queueTask);
                    boolean drained = false;
                    try {
                        while (queueTasksToExecute != null) {
                            for (SCRATCHQueueTask scratchQueueTask : queueTasksToExecute) {
                                scratchQueueTask.run();
                            }
                            // Taking the batch and clearing the flag happen under the same lock as
                            // add, so a task added at this moment either lands in the batch taken
                            // here or starts a new drain.
                            synchronized (SCRATCHSerialQueue.this) {
                                queueTasksToExecute = pendingTasksToExecute;
                                pendingTasksToExecute = null;
                                if (queueTasksToExecute == null) {
                                    dispatchInProgress = false;
                                }
                            }
                        }
                        drained = true;
                    } finally {
                        if (!drained) {
                            // A task threw: end this drain and hand the waiting tasks to a new one.
                            List<SCRATCHQueueTask> remaining;
                            synchronized (SCRATCHSerialQueue.this) {
                                remaining = pendingTasksToExecute;
                                pendingTasksToExecute = null;
                                dispatchInProgress = false;
                            }
                            // Resubmitting through add starts a fresh drain; the original
                            // exception still propagates afterwards, since nothing catches it
                            // here.
                            if (remaining != null) {
                                for (SCRATCHQueueTask remainingTask : remaining) {
                                    add(remainingTask);
                                }
                            }
                        }
                    }
                }
            });
        }
    }
}
