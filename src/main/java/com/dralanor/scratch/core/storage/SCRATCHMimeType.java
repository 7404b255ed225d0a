/*
 * Maps file extensions to MIME type strings for stored files. Lookup scans the constants in
 * declaration order and takes the first match, falling back to BINARY when nothing matches.
 */
package com.dralanor.scratch.core.storage;

public enum SCRATCHMimeType {
    BINARY("*", "binary/octet-stream"),
    AUDIO_MP4("mp4", "audio/mp4"),
    VIDEO_MP4("mp4", "video/mp4"),
    APPLICATION_MP4("mp4", "application/mp4"),
    IMAGE_PNG("png", "image/png"),
    IMAGE_JPG("jpg", "image/jpeg"),
    IMAGE_JPEG("jpeg", "image/jpeg"),
    AUDIO_M4A("m4a", "audio/mp4"),
    AUDIO_AIFF("aiff", "audio/aiff"),
    AUDIO_WAV("wav", "audio/wav"),
    VIDEO_MOV("mov", "video/quicktime"),;

    private final String extension;
    private final String mimeType;

    SCRATCHMimeType(final String extension, final String mimeType) {
        this.extension = extension;
        this.mimeType = mimeType;
    }

    public static SCRATCHMimeType getMimeTypeForExtension(String extension) {
        for (SCRATCHMimeType type : SCRATCHMimeType.values()) {
            // The comparison is case-sensitive, so "PNG" yields BINARY; "mp4" always yields
            // AUDIO_MP4 because it is declared first; a null extension matches nothing and yields
            // BINARY.
            if (type.extension.equals(extension))
                return type;
        }
        return BINARY;
    }

    public String getMimeType() {
        return mimeType;
    }
}
