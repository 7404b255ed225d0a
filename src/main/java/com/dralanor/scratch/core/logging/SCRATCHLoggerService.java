/*
 * Writes log messages. Each overload adds one more item: first a level, then a tag, then a
 * throwable to record.
 */
package com.dralanor.scratch.core.logging;

/**
 * Where SCRATCHLogger writes.
 */
public interface SCRATCHLoggerService {
    void log(String msg);

    void log(SCRATCHLogLevel level, String msg);

    void log(SCRATCHLogLevel level, String tag, String msg);

    void log(SCRATCHLogLevel level, String tag, String msg, Throwable tr);
}
