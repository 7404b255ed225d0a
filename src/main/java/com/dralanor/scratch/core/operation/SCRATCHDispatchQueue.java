package com.dralanor.scratch.core.operation;

/**
 * Where results and events are delivered.
 */
public interface SCRATCHDispatchQueue extends SCRATCHExecutionQueue {
}
