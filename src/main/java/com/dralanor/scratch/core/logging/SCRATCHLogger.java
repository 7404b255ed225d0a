/*
 * Static logging front end that forwards every call to one process-wide SCRATCHLoggerService set
 * through setLoggerService. Until a service is set, or after it is set to null, calls are dropped
 * without error. The single-letter helpers only fix the level before calling the matching log
 * overload, and the forms without a tag use the constant TAG.
 */
package com.dralanor.scratch.core.logging;

public class SCRATCHLogger {

    private static final String DEFAULT_TAG = "TAG";

    /**
     * Shared by all callers, so replacing it redirects every later call, and null turns logging
     * off.
     */
    private static SCRATCHLoggerService SERVICE_INSTANCE = null;

    public static void setLoggerService(SCRATCHLoggerService loggerService) {
        SERVICE_INSTANCE = loggerService;
    }

    /**
     * Logs at DEBUG with the default tag, whereas AndroidLoggerService.log(String) passes no tag.
     */
    @Deprecated
    public static void log(String msg) {
        if (SERVICE_INSTANCE != null) {
            SERVICE_INSTANCE.log(SCRATCHLogLevel.DEBUG, DEFAULT_TAG, msg);
        }
    }

    public static void log(SCRATCHLogLevel level, String msg) {
        if (SERVICE_INSTANCE != null) {
            SERVICE_INSTANCE.log(level, DEFAULT_TAG, msg);
        }
    }

    public static void log(SCRATCHLogLevel level, String tag, String msg) {
        if (SERVICE_INSTANCE != null) {
            SERVICE_INSTANCE.log(level, tag, msg);
        }
    }

    /**
     * Keeps the throwable so the service can record it along with the message.
     */
    public static void log(SCRATCHLogLevel level, String tag, String msg, Throwable tr) {
        if (SERVICE_INSTANCE != null) {
            SERVICE_INSTANCE.log(level, tag, msg, tr);
        }
    }

    /**
     * The tagless variants, deprecated here and for each level below, log under the default tag.
     */
    @Deprecated
    public static void v(String msg) {
        log(SCRATCHLogLevel.VERBOSE, msg);
    }

    public static void v(String tag, String msg) {
        log(SCRATCHLogLevel.VERBOSE, tag, msg);
    }

    public static void v(String tag, String msg, Throwable tr) {
        log(SCRATCHLogLevel.VERBOSE, tag, msg, tr);
    }

    @Deprecated
    public static void d(String msg) {
        log(SCRATCHLogLevel.DEBUG, msg);
    }

    public static void d(String tag, String msg) {
        log(SCRATCHLogLevel.DEBUG, tag, msg);
    }

    public static void d(String tag, String msg, Throwable tr) {
        log(SCRATCHLogLevel.DEBUG, tag, msg, tr);
    }

    @Deprecated
    public static void i(String msg) {
        log(SCRATCHLogLevel.INFO, msg);
    }

    public static void i(String tag, String msg) {
        log(SCRATCHLogLevel.INFO, tag, msg);
    }

    public static void i(String tag, String msg, Throwable tr) {
        log(SCRATCHLogLevel.INFO, tag, msg, tr);
    }

    @Deprecated
    public static void w(String msg) {
        log(SCRATCHLogLevel.WARN, msg);
    }

    public static void w(String tag, String msg) {
        log(SCRATCHLogLevel.WARN, tag, msg);
    }

    public static void w(String tag, String msg, Throwable tr) {
        log(SCRATCHLogLevel.WARN, tag, msg, tr);
    }

    @Deprecated
    public static void e(String msg) {
        log(SCRATCHLogLevel.ERROR, msg);
    }

    public static void e(String tag, String msg) {
        log(SCRATCHLogLevel.ERROR, tag, msg);
    }

    public static void e(String tag, String msg, Throwable tr) {
        log(SCRATCHLogLevel.ERROR, tag, msg, tr);
    }
}
