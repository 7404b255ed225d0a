package com.dralanor.scratch.core.operation;

/**
 * Where operations run.
 */
public interface SCRATCHOperationQueue extends SCRATCHExecutionQueue {
}
