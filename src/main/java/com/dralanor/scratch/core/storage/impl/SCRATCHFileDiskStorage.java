/*
 * Stores raw byte streams on disk. Reads return the stream from the local storage, and writes pass
 * the caller's stream to it. Only the one-argument constructor exists, so the default descriptor
 * is null and callers need the overloads that take a descriptor.
 */
package com.dralanor.scratch.core.storage.impl;

import com.dralanor.scratch.core.storage.descriptor.SCRATCHFileDescriptor;
import com.dralanor.scratch.core.storage.internal.SCRATCHLocalStorage;

import java.io.IOException;
import java.io.InputStream;

public class SCRATCHFileDiskStorage extends SCRATCHDiskStorage<InputStream> {

    public SCRATCHFileDiskStorage(SCRATCHLocalStorage localStorage) {
        super(localStorage);
    }

    @Override
    public InputStream readContent(SCRATCHFileDescriptor descriptor) throws IOException {
        // The stream is returned open; closing it is left to the caller.
        final InputStream inputStream = localStorage.readFile(descriptor);

        return inputStream;
    }

    @Override
    public boolean writeContent(InputStream content, SCRATCHFileDescriptor descriptor) {
        return localStorage.writeFile(descriptor, content);

    }

    @Override
    public boolean isFileExists(SCRATCHFileDescriptor fileDescriptorSource) {
        return localStorage.isFileExists(fileDescriptorSource);
    }
}
