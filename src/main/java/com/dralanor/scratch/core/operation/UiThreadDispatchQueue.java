/*
 * Dispatch queue for the Android main thread: a task added from the main thread runs at once, and
 * a task added from any other thread is posted to the main looper through one Handler.
 */
package com.dralanor.scratch.core.operation;

import android.os.Handler;
import android.os.Looper;

public class UiThreadDispatchQueue implements SCRATCHDispatchQueue {
    private static SCRATCHDispatchQueue sharedInstance = new UiThreadDispatchQueue();
    private final Handler mainLooperHandler = new Handler(Looper.getMainLooper());

    private UiThreadDispatchQueue() {
    }

    public static SCRATCHDispatchQueue getSharedInstance() {
        return sharedInstance;
    }

    @Override
    public void add(SCRATCHQueueTask queueTask) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            queueTask.run();
        } else {
            mainLooperHandler.post(new RunnableAdapterFromQueueTask(queueTask));
        }
    }
}
