/*
 * Reads, writes, lists, moves and deletes files and directories on the device, each one located by
 * a file descriptor. The changing calls report success as a boolean. readFile returns an
 * InputStream and signals a missing file with FileNotFoundException. The getGenerated methods turn
 * a descriptor into a path string or a File.
 */
package com.dralanor.scratch.core.storage.internal;

import com.dralanor.scratch.core.storage.descriptor.SCRATCHFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.List;

/**
 * Files and folders on the device.
 */
public interface SCRATCHLocalStorage {
    boolean writeFile(SCRATCHFileDescriptor descriptor, InputStream input);

    boolean makeDirectory(SCRATCHFileDescriptor descriptor);

    InputStream readFile(SCRATCHFileDescriptor descriptor) throws FileNotFoundException;

    List<String> listDirectoryFiles(SCRATCHFileDescriptor descriptor);

    boolean deleteFile(SCRATCHFileDescriptor descriptor);

    boolean removeDirectory(SCRATCHFileDescriptor descriptor);

    boolean moveFile(SCRATCHFileDescriptor source, SCRATCHFileDescriptor destination);

    boolean moveDirectory(SCRATCHFileDescriptor source, SCRATCHFileDescriptor destination);

    boolean isFileExists(SCRATCHFileDescriptor descriptor);

    boolean isDirectoryExistsOrCreated(SCRATCHFileDescriptor descriptor);

    boolean isDirectoryExists(SCRATCHFileDescriptor descriptor);

    String getGeneratedLocationPath(SCRATCHFileDescriptor descriptor);

    File getGeneratedLocation(SCRATCHFileDescriptor descriptor);

    File getGeneratedFile(SCRATCHFileDescriptor descriptor);
}
