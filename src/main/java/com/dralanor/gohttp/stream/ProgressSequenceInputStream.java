/*
 * Counts the bytes read through a chain of input streams against a caller-supplied expected total,
 * and reports progress to an optional listener in 5-percent steps that only ever rise.
 */
package com.dralanor.gohttp.stream;

import java.io.IOException;
import java.io.InputStream;
import java.io.SequenceInputStream;
import java.util.Enumeration;

public class ProgressSequenceInputStream extends SequenceInputStream {

    private static final int PROGRESS_STEP = 5;
    
    private long totalBytes;
    private int currentBytes;
    private int currentProgress;
    
    private ProgressListener progressListener;
    
    public ProgressSequenceInputStream(Enumeration<? extends InputStream> e, long totalBytes, ProgressListener progressListener) {
        super(e);

        this.totalBytes = totalBytes;
        this.progressListener = progressListener;
    }

    @Override
    public synchronized int read(byte[] buffer, int offset, int length) throws IOException {
        int bytes = super.read(buffer, offset, length);
        if (bytes > 0) {
            currentBytes += bytes;
        }
        
        // The percentage is rounded and then cut down to a multiple of PROGRESS_STEP. With
        // totalBytes 1000 and currentBytes 237, 23.7 rounds to 24, and 24 - 4 gives 20, which
        // fires only if it is above the last reported step. At end of stream bytes is -1, so the
        // count stays the same and nothing new fires.
        double progress = ((double) currentBytes / totalBytes) * 100.0;
        long roundedProgress = Math.round(progress);
        int stepProgress = (int)(roundedProgress - (roundedProgress % PROGRESS_STEP));
        
        if (stepProgress > currentProgress) {
            currentProgress = stepProgress;
            
            if (progressListener != null) {
                progressListener.onProgress(currentProgress);
            }
        }

        return bytes;
    }

}
