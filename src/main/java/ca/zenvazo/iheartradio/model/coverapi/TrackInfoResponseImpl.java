/*
 * Mutable implementation of the track response, whose only field is a track that in turn holds an
 * album. Equality and hashing follow that track, and copying goes through copyFrom from both the
 * copy constructor and builder(from).
 */
package ca.zenvazo.iheartradio.model.coverapi;

import com.google.j2objc.annotations.ObjectiveCName;
import com.dralanor.scratch.core.Validate;

@SuppressWarnings("unused")
public class TrackInfoResponseImpl implements TrackInfoResponse {

    // Backing Fields
    TrackInfo track;

    // Constructors
    public TrackInfoResponseImpl() {
    }

    /**
     * Delegates to copyFrom, so a null source fails Validate.notNull.
     */
    public TrackInfoResponseImpl(TrackInfoResponse from) {
        copyFrom(from);
    }

    // TrackInfoResponse Implementation
    public
    TrackInfo track() {
        return track;
    }

    @ObjectiveCName("setTrack:")
    public
    void setTrack(TrackInfo track) {
        this.track = track;
    }

    // Object Implementation
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Because the exact classes must match, this never equals another TrackInfoResponse
        // implementation, even one with an equal track.
        if (o == null || getClass() != o.getClass()) return false;
        TrackInfoResponse otherTrackInfoResponse = (TrackInfoResponse) o;

        // Null-safe: two null tracks are equal, and a null track differs from a non-null one.
        if (this.track() != null ? !this.track().equals(otherTrackInfoResponse.track()) : otherTrackInfoResponse.track() != null)
            return false;

        return true;
    }

    @Override
    public int hashCode() {
        int result = 0;
        // Starting from 0, this reduces to the track's hash, or 0 for a null track, which matches
        // equals.
        result = 31 * result + (this.track() != null ? this.track().hashCode() : 0);

        return result;
    }

    @Override
    public String toString() {
        return "TrackInfoResponse{" +
            "track=" + this.track +
        '}';
    }

    // Mutable methods

    @ObjectiveCName("copyFrom")
    public
    void copyFrom(TrackInfoResponse from) {
        Validate.notNull(from);
        // Copies two levels: the track becomes a new TrackInfoImpl, whose own copyFrom wraps the
        // album in a new AlbumInfoImpl. A null track stays null.
        this.track = from.track() == null ? null : new TrackInfoImpl(from.track());
    }

    // Builder

    public static Builder builder() {
        return new Builder();
    }

    public static Builder builder(TrackInfoResponse from) {
        return new Builder(from);
    }

    public static class Builder {
        private final TrackInfoResponseImpl instance;

        public Builder() {
            instance = new TrackInfoResponseImpl();
        }

        @ObjectiveCName("builderFrom:")
        public Builder(TrackInfoResponse from) {
            instance = new TrackInfoResponseImpl(from);
        }

        @ObjectiveCName("track:")
        public Builder track(final TrackInfo track) {
            instance.setTrack(track);
            return this;
        }

        /**
         * Always returns the one instance the builder holds, so setting track after build changes
         * the built object too.
         */
        public TrackInfoResponseImpl build() {
            return instance;
        }
    }
}
