/*
 * Runs tasks on one of two fixed thread pools chosen by the task's priority, and turns any
 * throwable a task raises into a crash on the main thread. The constructor builds a NORMAL pool at
 * normal thread priority and a BACKGROUND pool at minimum thread priority, each with nThreads
 * threads named from the given name; add wraps each task so that a failure is logged first and
 * then rethrown through a main-looper Handler.
 */
package com.dralanor.scratch.core.operation;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.dralanor.scratch.core.Validate;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ExecutorQueue implements SCRATCHExecutionQueue, SCRATCHNetworkQueue, SCRATCHOperationQueue, SCRATCHDispatchQueue {
    private final ExecutorService[] executors;
    private Handler handler;

    public ExecutorQueue(int nThreads, String name) {
        // Only two array slots are filled below, indexed by ordinal, so this check fails if
        // Priority gains or loses a value.
        Validate.isTrue(SCRATCHQueueTask.Priority.values().length == 2);
        executors = new ExecutorService[SCRATCHQueueTask.Priority.values().length];
        executors[SCRATCHQueueTask.Priority.NORMAL.ordinal()] = Executors.newFixedThreadPool(nThreads, new PriorityNamedThreadFactory(Thread.NORM_PRIORITY, name));
        executors[SCRATCHQueueTask.Priority.BACKGROUND.ordinal()] = Executors.newFixedThreadPool(nThreads, new PriorityNamedThreadFactory(Thread.MIN_PRIORITY, name));
        handler = new Handler(Looper.getMainLooper());
    }

    @Override
    public void add(final SCRATCHQueueTask task) {
        executors[task.getPriority().ordinal()].submit(new Runnable() {
            @Override
            public void run() {
                try {
                    task.run();
                } catch (final Throwable throwable) {
                    Log.e(ExecutorQueue.class.getName(), "An error occurred while executing a task on the OperationQueue.", throwable);

                    // Log the error, then crash by rethrowing it on the main thread.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Throwing inside the posted Runnable raises the error on the main
                            // thread, not the pool thread, where a throwable from a submitted task
                            // would only be held in the unused Future.
                            throw new RuntimeException("An error occurred while executing a task on the OperationQueue. We will now crash, bye bye!", throwable);
                        }
                    });
                }
            }
        });
    }
}
