/*
 * Base for storages that keep content on local disk through a SCRATCHLocalStorage. Each
 * no-argument SCRATCHStorage method forwards to an overload that takes a descriptor, passing the
 * default descriptor held here. Subclasses define only the read and write format. Deletion,
 * length, moves and existence checks go straight to the local storage.
 */
package com.dralanor.scratch.core.storage.impl;

import com.dralanor.scratch.core.storage.SCRATCHStorage;
import com.dralanor.scratch.core.storage.descriptor.SCRATCHFileDescriptor;
import com.dralanor.scratch.core.storage.internal.SCRATCHLocalStorage;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;

public abstract class SCRATCHDiskStorage<T> implements SCRATCHStorage<T>, Serializable {

    private SCRATCHFileDescriptor descriptor;
    protected final SCRATCHLocalStorage localStorage;

    public SCRATCHDiskStorage(SCRATCHLocalStorage localStorage) {
        // Leaves the default descriptor null, so the no-argument methods pass null to their
        // overloads; getBasePath() then throws a NullPointerException.
        this(localStorage, null);
    }

    public SCRATCHDiskStorage(SCRATCHLocalStorage localStorage, SCRATCHFileDescriptor descriptor) {
        this.localStorage = localStorage;
        this.descriptor = descriptor;
    }

    @Override
    public boolean clear() {
        return clear(descriptor);
    }

    public boolean clear(SCRATCHFileDescriptor descriptor) {
        return localStorage.deleteFile(descriptor);
    }

    @Override
    public String getBasePath() {
        return getBasePath(descriptor);
    }

    public String getBasePath(SCRATCHFileDescriptor descriptor) {
        return descriptor.getBasePath();
    }

    @Override
    public T readContent() throws IOException {
        return readContent(descriptor);
    }

    /**
     * Subclasses define how a file's bytes become content of type T.
     */
    public abstract T readContent(SCRATCHFileDescriptor descriptor) throws IOException;

    @Override
    public boolean writeContent(T content) {
        return writeContent(content, descriptor);
    }

    @Override
    public long length() {
        return length(descriptor);
    }

    public long length(SCRATCHFileDescriptor descriptor) {
        // File.length returns 0 for a missing file, so an absent file and an empty one give the
        // same length.
        File file = localStorage.getGeneratedFile(descriptor);
        return file.length();
    }

    /**
     * Subclasses define how content of type T becomes bytes and report success as a boolean.
     */
    public abstract boolean writeContent(T content, SCRATCHFileDescriptor descriptor);

    public SCRATCHFileDescriptor getDescriptor() {
        return descriptor;
    }

    public boolean moveFile(SCRATCHFileDescriptor fileDescriptorSource, SCRATCHFileDescriptor fileDescriptorDestination) {
        return localStorage.moveFile(fileDescriptorSource, fileDescriptorDestination);
    }

    public boolean moveDirectory(SCRATCHFileDescriptor directorySource, SCRATCHFileDescriptor directoryDestination) {
        return localStorage.moveDirectory(directorySource, directoryDestination);
    }

    public boolean isFileExists(SCRATCHFileDescriptor fileDescriptorSource) {
        return localStorage.isFileExists(fileDescriptorSource);
    }
}
