/*
 * Fetches, writes and removes files on a remote server by filename, and reports the outcome
 * through a cloud storage callback. fetchFileOperation instead returns the S3 operation itself,
 * which the caller starts and observes.
 */
package com.dralanor.scratch.core.storage.internal;

import com.dralanor.scratch.core.io.SCRATCHByteArrayStreamWrapper;
import com.dralanor.scratch.core.io.SCRATCHStreamWrapper;
import com.dralanor.scratch.core.s3.operation.SCRATCHS3HttpOperation;
import com.dralanor.scratch.core.storage.SCRATCHCloudStorageCallback;

/**
 * Files kept on a remote server.
 */
public interface SCRATCHRemoteStorage {
    String getCompleteUrl();

    SCRATCHS3HttpOperation<SCRATCHStreamWrapper> fetchFileOperation(String filename);

    void fetchFile(String filename, SCRATCHCloudStorageCallback callback);

    void writeFile(String filename, String contentType, SCRATCHByteArrayStreamWrapper content, SCRATCHCloudStorageCallback callback);

    void removeFile(String filename, SCRATCHCloudStorageCallback callback);
}
