/*
 * Identifies a stored file by base directory, relative path and filename. It is mutable, and
 * equality and hashing use all three fields, treating two nulls as equal. It also builds the full
 * path string and extracts the extension for MIME lookup.
 */
package com.dralanor.scratch.core.storage.descriptor;

@SuppressWarnings("SameParameterValue")
public class SCRATCHFileDescriptor {
    /**
     * filename eg: :fileName.png
     */
    private String filename;
    /**
     * path within the base directory eg: :fileDir/:sandboxCloudCompanyId
     */
    private String path;

    /**
     * base path for file eg: :localStorageDir (android) :getBundle().bundlePath (ios)
     */

    private String basePath;

    public SCRATCHFileDescriptor(String basePath, String path, String filename) {
        this.basePath = basePath;
        this.path = path;
        this.filename = filename;
    }

    /**
     * Copies the three strings through the setters, so later setter calls on either descriptor do
     * not affect the other.
     */
    public SCRATCHFileDescriptor(SCRATCHFileDescriptor descriptor) {
        this.setBasePath(descriptor.getBasePath());
        this.setPath(descriptor.getPath());
        this.setFilename(descriptor.getFilename());
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        SCRATCHFileDescriptor that = (SCRATCHFileDescriptor) o;

        // Each field check is null-safe: a null matches only a null.
        if (basePath != null ? !basePath.equals(that.basePath) : that.basePath != null) return false;
        if (path != null ? !path.equals(that.path) : that.path != null) return false;
        return filename != null ? filename.equals(that.filename) : that.filename == null;
    }

    @Override
    public int hashCode() {
        // Combines the same three fields equals compares, so equal descriptors hash alike;
        // changing a field after use as a hash key changes the hash.
        int result = basePath != null ? basePath.hashCode() : 0;
        result = 31 * result + (path != null ? path.hashCode() : 0);
        result = 31 * result + (filename != null ? filename.hashCode() : 0);
        return result;
    }

    public String getBasePath() {
        return basePath;
    }

    public void setBasePath(String basePath) {
        this.basePath = basePath;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getFilename() {
        return filename;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    /**
     * Joins the parts with "/" and no normalisation: ("/data", "docs", "a.png") gives
     * "/data/docs/a.png", an empty path gives "/data//a.png", and a null part appears as the text
     * "null".
     */
    public String getGeneratedFilePath() {
        return getBasePath() + "/" + getPath() + "/" + getFilename();
    }

    public String getFileExtension() {
        String fileExtension = "";
        // Takes the text after the last dot: "archive.tar.gz" gives "gz", "notes" gives "" and
        // "name." gives "". A null filename throws here.
        if (getFilename().contains(".")) {
            fileExtension = getFilename().substring(getFilename().lastIndexOf(".") + 1);
        }
        return fileExtension;
    }

}
