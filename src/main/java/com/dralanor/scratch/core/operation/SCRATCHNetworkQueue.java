package com.dralanor.scratch.core.operation;

/**
 * Where network requests run.
 */
public interface SCRATCHNetworkQueue extends SCRATCHExecutionQueue {
}
