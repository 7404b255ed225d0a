/*
 * Queue that runs each added task at once on the calling thread, before add returns, so adding to
 * it is a plain call. One shared instance is the fallback that each nullSafe helper returns when
 * given null.
 */
package com.dralanor.scratch.core.operation;

import java.io.Serializable;

public class SCRATCHSynchronousQueue
        implements Serializable,
        SCRATCHExecutionQueue, SCRATCHNetworkQueue, SCRATCHOperationQueue, SCRATCHDispatchQueue {
    /**
     * Created eagerly at class load; the implicit public constructor still allows other instances.
     */
    private static final SCRATCHSynchronousQueue INSTANCE = new SCRATCHSynchronousQueue();

    public static SCRATCHSynchronousQueue getInstance() {
        return INSTANCE;
    }

    @Override
    public void add(SCRATCHQueueTask queueTask) {
        queueTask.run();
    }

    public static SCRATCHNetworkQueue nullSafeNetworkQueue(SCRATCHNetworkQueue networkQueue) {
        return networkQueue != null ? networkQueue : SCRATCHSynchronousQueue.getInstance();
    }

    public static SCRATCHOperationQueue nullSafeOperationQueue(SCRATCHOperationQueue operationQueue) {
        return operationQueue != null ? operationQueue : SCRATCHSynchronousQueue.getInstance();
    }

    public static SCRATCHDispatchQueue nullSafeDispatchQueue(SCRATCHDispatchQueue dispatchQueue) {
        return dispatchQueue != null ? dispatchQueue : SCRATCHSynchronousQueue.getInstance();
    }
}
