/*
 * Stores files on the device filesystem and maps each descriptor to one of two paths: a directory
 * (its base path plus "/" plus its path) or a file (the descriptor's generated file path). Every
 * method is synchronized on the instance, so nested calls reenter the same lock, such as writeFile
 * calling isDirectoryExistsOrCreated, which calls makeDirectory. Write and move calls make sure
 * the target directory exists before they touch any file. Results come back as booleans, null or a
 * stream, and writeFile is the only method that turns an IOException into an unchecked exception.
 */
package com.dralanor.scratch.core.storage.internal;

import com.dralanor.scratch.core.io.SCRATCHIOUtils;
import com.dralanor.scratch.core.storage.descriptor.SCRATCHFileDescriptor;
import com.dralanor.scratch.core.storage.stream.SCRATCHFileOutputStream;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class SCRATCHHardwareLocalStorage implements SCRATCHLocalStorage {

    @Override
    public synchronized boolean writeFile(SCRATCHFileDescriptor descriptor, InputStream input) {
        boolean result = false;
        // Holds every stream opened so far, so the finally block closes the caller's input and, if
        // it was created, the output. The input is closed even when the directory cannot be made
        // and nothing is written.
        Set<Closeable> streamSet = new HashSet<Closeable>();

        try {
            streamSet.add(input);

            // If the directory neither exists nor can be created, the method returns false and no
            // file is opened.
            if (isDirectoryExistsOrCreated(descriptor)) {
                File outputFile = getGeneratedFile(descriptor);
                FileOutputStream output = new SCRATCHFileOutputStream(outputFile);
                streamSet.add(output);

                // Copies in 1024-byte chunks. For example, a 2500-byte input is read as 1024, 1024
                // and 452 bytes, and then -1 ends the loop.
                byte[] buffer = new byte[1024];
                int len;
                while ((len = input.read(buffer)) != -1) {
                    output.write(buffer, 0, len);
                }
                output.flush();

                result = true;
            }
        } catch (IOException e) {
            // The IOException is rethrown unchecked, and the finally block still closes both
            // streams.
            throw new RuntimeException(e);
        } finally {
            // Closing the SCRATCHFileOutputStream syncs its data to the device before it is
            // released.
            SCRATCHIOUtils.closeQuietly(streamSet);
        }

        return result;
    }

    @Override
    public synchronized boolean makeDirectory(SCRATCHFileDescriptor descriptor) {
        boolean result = false;

        File directory = getGeneratedLocation(descriptor);
        if (directory != null) {
            // mkdirs returns false when the directory already exists, so false here does not
            // always mean a failure.
            result = directory.mkdirs();
        }

        return result;
    }

    @Override
    public synchronized InputStream readFile(SCRATCHFileDescriptor descriptor) throws FileNotFoundException {
        InputStream inputStream = null;

        File inputFile = getGeneratedFile(descriptor);
        if (inputFile.exists() && inputFile.isFile()) {
            inputStream = new FileInputStream(inputFile);
        }

        return inputStream;
    }

    @Override
    public synchronized List<String> listDirectoryFiles(SCRATCHFileDescriptor descriptor) {
        File directory = getGeneratedLocation(descriptor);
        if (directory != null) {
            File[] files = directory.listFiles();

            if (files != null) {
                List<String> list = new ArrayList<String>(files.length);

                for (File file : files) {
                    if (file.isFile()) {
                        list.add(file.getName());
                    }
                }
                return list;
            }
        }

        return null;
    }

    @Override
    public synchronized boolean deleteFile(SCRATCHFileDescriptor descriptor) {
        boolean result = false;

        File file = getGeneratedFile(descriptor);
        // Only regular files are deleted, and a directory at this path leaves the result false.
        if (file != null && file.exists() && file.isFile()) {
            result = file.delete();
        }

        return result;
    }

    @Override
    public synchronized boolean removeDirectory(SCRATCHFileDescriptor descriptor) {
        boolean result = false;

        File directory = getGeneratedLocation(descriptor);
        if (directory != null && directory.exists() && directory.isDirectory()) {
            // File.delete removes a directory only if it is empty.
            result = directory.delete();
        }

        return result;
    }

    @Override
    public synchronized boolean moveFile(SCRATCHFileDescriptor source, SCRATCHFileDescriptor destination) {
        boolean result = false;

        // The source file must exist, and the destination's directory must exist or be created,
        // before any rename is attempted.
        if (isFileExists(source) && isDirectoryExistsOrCreated(destination)) {
            File sourceFile = getGeneratedFile(source);
            File destinationFile = getGeneratedFile(destination);

            isDirectoryExistsOrCreated(destination);

            // renameTo reports failure as false and does no copy fallback.
            result = sourceFile.renameTo(destinationFile);
        }

        return result;
    }

    @Override
    public synchronized boolean moveDirectory(SCRATCHFileDescriptor source, SCRATCHFileDescriptor destination) {
        boolean result = false;

        if (isDirectoryExists(source) && isDirectoryExistsOrCreated(destination)) {
            File sourceFile = getGeneratedLocation(source);
            File destinationFile = getGeneratedLocation(destination);

            // The check at the top of the method has just made sure the destination directory
            // exists. Deleting it here, which only works if it is empty, frees the path so the
            // source can be renamed onto it.
            if (destinationFile.exists()) {
                destinationFile.delete();
            }

            result = sourceFile.renameTo(destinationFile);
        }

        return result;
    }

    @Override
    public synchronized boolean isFileExists(SCRATCHFileDescriptor descriptor) {
        File file = getGeneratedFile(descriptor);
        // exists is also true for a directory at the file path.
        return file.exists();
    }

    @Override
    public synchronized boolean isDirectoryExistsOrCreated(SCRATCHFileDescriptor descriptor) {
        boolean status = isDirectoryExists(descriptor);
        if (!status) {
            status = makeDirectory(descriptor);
        }

        return status;
    }

    @Override
    public synchronized boolean isDirectoryExists(SCRATCHFileDescriptor descriptor) {
        File file = getGeneratedLocation(descriptor);
        return file.exists() && file.isDirectory();
    }

    @Override
    public synchronized String getGeneratedLocationPath(SCRATCHFileDescriptor descriptor) {
        // For example, base path "/data/app" and path "cache" give "/data/app/cache".
        String filepath = descriptor.getBasePath() + "/";
        filepath += descriptor.getPath();
        return filepath;
    }

    @Override
    public synchronized File getGeneratedLocation(SCRATCHFileDescriptor descriptor) {
        return new File(getGeneratedLocationPath(descriptor));
    }

    @Override
    public synchronized File getGeneratedFile(SCRATCHFileDescriptor descriptor) {
        // The file path comes directly from the descriptor and is not built from
        // getGeneratedLocationPath.
        return new File(descriptor.getGeneratedFilePath());
    }
}
