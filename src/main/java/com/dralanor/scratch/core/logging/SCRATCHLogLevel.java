/*
 * The severity levels of a log message, ordered from VERBOSE up to ERROR.
 */
package com.dralanor.scratch.core.logging;

public enum SCRATCHLogLevel {
    VERBOSE, DEBUG, INFO, WARN, ERROR
}
