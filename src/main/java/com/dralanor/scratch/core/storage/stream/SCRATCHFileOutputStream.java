/*
 * Writes a file like FileOutputStream, but close forces the written data to the storage device
 * before the file is released; the constructors only pass through. The valid check skips the sync
 * once the descriptor is closed, for example on a second close, because sync on an invalid
 * descriptor throws SyncFailedException.
 */
package com.dralanor.scratch.core.storage.stream;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class SCRATCHFileOutputStream extends FileOutputStream {
    public SCRATCHFileOutputStream(String name) throws FileNotFoundException {
        super(name);
    }

    public SCRATCHFileOutputStream(String name, boolean append) throws FileNotFoundException {
        super(name, append);
    }

    public SCRATCHFileOutputStream(File file) throws FileNotFoundException {
        super(file);
    }

    public SCRATCHFileOutputStream(File file, boolean append) throws FileNotFoundException {
        super(file, append);
    }

    public SCRATCHFileOutputStream(FileDescriptor fdObj) {
        super(fdObj);
    }

    @Override
    public void close() throws IOException {
        if (getFD().valid()) {
            getFD().sync();
        }
        super.close();
    }
}
