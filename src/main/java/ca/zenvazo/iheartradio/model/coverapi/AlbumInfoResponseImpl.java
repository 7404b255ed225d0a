/*
 * Mutable implementation of the album response, with equality based on the album and a builder
 * that fills one instance through the setter. copyFrom is the shared copying path, reached both by
 * the copy constructor and by builder(from).
 */
package ca.zenvazo.iheartradio.model.coverapi;

import com.google.j2objc.annotations.ObjectiveCName;
import com.dralanor.scratch.core.Validate;

@SuppressWarnings("unused")
public class AlbumInfoResponseImpl implements AlbumInfoResponse {

    // Backing Fields
    AlbumInfo album;

    // Constructors
    public AlbumInfoResponseImpl() {
    }

    /**
     * Delegates to copyFrom, so a null source fails Validate.notNull.
     */
    public AlbumInfoResponseImpl(AlbumInfoResponse from) {
        copyFrom(from);
    }

    // AlbumInfoResponse Implementation
    public
    AlbumInfo album() {
        return album;
    }

    @ObjectiveCName("setAlbum:")
    public
    void setAlbum(AlbumInfo album) {
        this.album = album;
    }

    // Object Implementation
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Because the exact classes must match, this never equals another implementation of
        // AlbumInfoResponse, even one with an equal album.
        if (o == null || getClass() != o.getClass()) return false;
        AlbumInfoResponse otherAlbumInfoResponse = (AlbumInfoResponse) o;

        // Null-safe: two null albums count as equal, while a null and a non-null album do not.
        if (this.album() != null ? !this.album().equals(otherAlbumInfoResponse.album()) : otherAlbumInfoResponse.album() != null)
            return false;

        return true;
    }

    @Override
    public int hashCode() {
        int result = 0;
        // Since result starts at 0, this is just the album's hash, or 0 for a null album, which
        // keeps it consistent with equals.
        result = 31 * result + (this.album() != null ? this.album().hashCode() : 0);

        return result;
    }

    @Override
    public String toString() {
        return "AlbumInfoResponse{" +
            "album=" + this.album +
        '}';
    }

    // Mutable methods

    @ObjectiveCName("copyFrom")
    public
    void copyFrom(AlbumInfoResponse from) {
        Validate.notNull(from);
        // Wraps the source's album in a new AlbumInfoImpl instead of keeping the source's
        // reference, and a null album stays null.
        this.album = from.album() == null ? null : new AlbumInfoImpl(from.album());
    }

    // Builder

    public static Builder builder() {
        return new Builder();
    }

    public static Builder builder(AlbumInfoResponse from) {
        return new Builder(from);
    }

    public static class Builder {
        private final AlbumInfoResponseImpl instance;

        public Builder() {
            instance = new AlbumInfoResponseImpl();
        }

        @ObjectiveCName("builderFrom:")
        public Builder(AlbumInfoResponse from) {
            instance = new AlbumInfoResponseImpl(from);
        }

        @ObjectiveCName("album:")
        public Builder album(final AlbumInfo album) {
            instance.setAlbum(album);
            return this;
        }

        /**
         * Returns the same instance on every call, so builder calls made after build still change
         * the built object.
         */
        public AlbumInfoResponseImpl build() {
            return instance;
        }
    }
}
