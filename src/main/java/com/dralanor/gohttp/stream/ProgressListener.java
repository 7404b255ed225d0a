/*
 * Callback that is told of progress as a single int value.
 */
package com.dralanor.gohttp.stream;

public interface ProgressListener {
    void onProgress(int progress);
}
