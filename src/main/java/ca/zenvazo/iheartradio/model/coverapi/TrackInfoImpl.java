/*
 * Mutable implementation of track info, holding one album. Equality and hashing depend only on
 * that album, and the copy constructor and builder(from) both reach copyFrom.
 */
package ca.zenvazo.iheartradio.model.coverapi;

import com.google.j2objc.annotations.ObjectiveCName;
import com.dralanor.scratch.core.Validate;

@SuppressWarnings("unused")
public class TrackInfoImpl implements TrackInfo {

    // Backing Fields
    AlbumInfo album;

    // Constructors
    public TrackInfoImpl() {
    }

    /**
     * Goes through copyFrom, so a null source fails Validate.notNull.
     */
    public TrackInfoImpl(TrackInfo from) {
        copyFrom(from);
    }

    // TrackInfo Implementation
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
        // Because the exact classes must match, another TrackInfo implementation with an equal
        // album is still not equal to this one.
        if (o == null || getClass() != o.getClass()) return false;
        TrackInfo otherTrackInfo = (TrackInfo) o;

        // Two null albums count as equal, while a null and a non-null album do not.
        if (this.album() != null ? !this.album().equals(otherTrackInfo.album()) : otherTrackInfo.album() != null)
            return false;

        return true;
    }

    @Override
    public int hashCode() {
        int result = 0;
        // This equals the album's hash, or 0 when the album is null, so objects that are equal
        // hash alike.
        result = 31 * result + (this.album() != null ? this.album().hashCode() : 0);

        return result;
    }

    @Override
    public String toString() {
        return "TrackInfo{" +
            "album=" + this.album +
        '}';
    }

    // Mutable methods

    @ObjectiveCName("copyFrom")
    public
    void copyFrom(TrackInfo from) {
        Validate.notNull(from);
        // Holds a new AlbumInfoImpl built from the source album, not the source's own reference,
        // and a null album stays null.
        this.album = from.album() == null ? null : new AlbumInfoImpl(from.album());
    }

    // Builder

    public static Builder builder() {
        return new Builder();
    }

    public static Builder builder(TrackInfo from) {
        return new Builder(from);
    }

    public static class Builder {
        private final TrackInfoImpl instance;

        public Builder() {
            instance = new TrackInfoImpl();
        }

        @ObjectiveCName("builderFrom:")
        public Builder(TrackInfo from) {
            instance = new TrackInfoImpl(from);
        }

        @ObjectiveCName("album:")
        public Builder album(final AlbumInfo album) {
            instance.setAlbum(album);
            return this;
        }

        /**
         * Each call hands back the same instance, so setting album after build also changes
         * objects already built.
         */
        public TrackInfoImpl build() {
            return instance;
        }
    }
}
