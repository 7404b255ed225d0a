/*
 * Closes one Closeable or each one in a collection, and swallows IOException so that cleanup code
 * never has it thrown.
 */
package com.dralanor.scratch.core.io;

import java.io.Closeable;
import java.io.IOException;
import java.util.Collection;

public final class SCRATCHIOUtils {
    private SCRATCHIOUtils() {
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
                // Closing is best effort.
            }
        }
    }

    public static void closeQuietly(Collection<? extends Closeable> closeables) {
        // The collection itself must not be null. Null elements are skipped by the single-item
        // overload, and an unchecked exception from one close stops the rest.
        for (Closeable closeable : closeables) {
            closeQuietly(closeable);
        }
    }
}
