/*
 * Copies one stream into another in 8 KB blocks, then closes both.
 */
package com.dralanor.coffeeshop.util;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class StreamUtil {
    private StreamUtil() {
    }

    /**
     * Copies the whole input to the output, then closes both.
     */
    public static void copy(InputStream in, OutputStream out) throws IOException {
        try {
            byte[] buffer = new byte[8192];
            int read;
            // read returns -1 only at the end of the stream; a read of 0 bytes writes nothing and
            // the loop goes on.
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            out.flush();
        } finally {
            // Runs on failure too, so the caller must not use either stream after the call.
            in.close();
            out.close();
        }
    }
}
