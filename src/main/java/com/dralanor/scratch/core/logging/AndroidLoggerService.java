/*
 * Forwards SCRATCH log calls to android.util.Log, picking the Log method that matches the level.
 * The overloads without a tag pass a null tag, and the one-argument form logs at DEBUG.
 */
package com.dralanor.scratch.core.logging;

import android.util.Log;

public class AndroidLoggerService implements SCRATCHLoggerService {

    @Override
    public void log(String msg) {
        log(SCRATCHLogLevel.DEBUG, null, msg);
    }

    @Override
    public void log(SCRATCHLogLevel level, String msg) {
        log(level, null, msg);
    }

    @Override
    public void log(SCRATCHLogLevel level, String tag, String msg) {
        // Only the five listed levels produce output, and any other level passes through the
        // switch without logging.
        switch (level) {
            case VERBOSE:
                Log.v(tag, msg);
                break;
            case DEBUG:
                Log.d(tag, msg);
                break;
            case INFO:
                Log.i(tag, msg);
                break;
            case WARN:
                Log.w(tag, msg);
                break;
            case ERROR:
                Log.e(tag, msg);
                break;
        }
    }

    @Override
    public void log(SCRATCHLogLevel level, String tag, String msg, Throwable tr) {
        // Same level mapping as above, with the throwable forwarded so Log adds its stack trace.
        switch (level) {
            case VERBOSE:
                Log.v(tag, msg, tr);
                break;
            case DEBUG:
                Log.d(tag, msg, tr);
                break;
            case INFO:
                Log.i(tag, msg, tr);
                break;
            case WARN:
                Log.w(tag, msg, tr);
                break;
            case ERROR:
                Log.e(tag, msg, tr);
                break;
        }
    }
}
