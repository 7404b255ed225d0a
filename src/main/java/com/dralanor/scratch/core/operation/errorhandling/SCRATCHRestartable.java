package com.dralanor.scratch.core.operation.errorhandling;

/**
 * Work that an error handling strategy can start again.
 */
public interface SCRATCHRestartable {
    void restart();
}
