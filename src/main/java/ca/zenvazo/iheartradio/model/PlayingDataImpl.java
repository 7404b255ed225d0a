/*
 * Mutable implementation of PlayingData, keeping its three strings in package-private fields with
 * setters, value-based equality and a copy constructor built on copyFrom. The nested Builder wraps
 * one instance, and build hands back that same instance.
 */
package ca.zenvazo.iheartradio.model;

import com.google.j2objc.annotations.ObjectiveCName;
import com.dralanor.scratch.core.Validate;

public class PlayingDataImpl implements PlayingData {

    String songTitle;

    String artistName;

    String coverUrl;

    public PlayingDataImpl() {
    }

    public PlayingDataImpl(PlayingData other) {
        copyFrom(other);
    }

    @Override
    public String songTitle() {
        return this.songTitle;
    }

    @ObjectiveCName("setSongTitle:")
    public void setSongTitle(String value) {
        this.songTitle = value;
    }

    @Override
    public String artistName() {
        return this.artistName;
    }

    @ObjectiveCName("setArtistName:")
    public  void setArtistName(String value) {
        this.artistName = value;
    }

    @Override
    public String coverUrl() {
        return this.coverUrl;
    }

    @ObjectiveCName("setCoverUrl:")
    public void setCoverUrl(String value) {
        this.coverUrl = value;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        // Because getClass() is compared, only objects of exactly this class can be equal, so
        // another PlayingData implementation holding the same values is not.
        if (obj == null || getClass() != obj.getClass()) return false;

        PlayingData that = (PlayingData) obj;

        // Two fields count as equal when both are null or both are equal strings. The first
        // mismatch returns false.
        if (songTitle() != null ? !songTitle().equals(that.songTitle()) : that.songTitle() != null) return false;
        if (artistName() != null ? !artistName().equals(that.artistName()) : that.artistName() != null) return false;
        return coverUrl() != null ? coverUrl().equals(that.coverUrl()) : that.coverUrl() == null;

    }

    @Override
    public int hashCode() {
        int result = 0;
        // The hash starts at 0 and folds in each field with factor 31, a null field counting as 0.
        // With songTitle "a" (hash 97) and the other two null, this gives 97, then 3007, then
        // 93217.
        result = 31 * result + (songTitle() != null ? songTitle().hashCode() : 0);
        result = 31 * result + (artistName() != null ? artistName().hashCode() : 0);
        result = 31 * result + (coverUrl() != null ? coverUrl().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // Reads the fields directly rather than through the accessors, in the same order that
        // equals and hashCode use.
        return "PlayingData{" +
                "songTitle=" + songTitle +
                ", artistName=" + artistName +
                ", coverUrl=" + coverUrl +

                '}';
    }

    @ObjectiveCName("copyFrom")
    public void copyFrom(PlayingData other) {
        // other goes to Validate.notNull before any field is read. The strings are copied by
        // reference, which is enough because String is immutable.
        Validate.notNull(other);
        this.songTitle = other.songTitle();

        this.artistName = other.artistName();

        this.coverUrl = other.coverUrl();

    }

    public static Builder builder() {
        return new Builder();
    }

    public static Builder builder(PlayingData other) {
        return new Builder(other);
    }

    /**
     * The builder used to build a PlayingData
     */
    public static class Builder {

        /**
         * Every setter call goes straight into this one object, and it is never replaced.
         */
        private final PlayingDataImpl instance;

        public Builder() {
            instance = new PlayingDataImpl();
        }

        @ObjectiveCName("builderFrom:")
        public Builder(PlayingData other) {
            instance = new PlayingDataImpl(other);
        }

        @ObjectiveCName("songTitle:")
        public Builder songTitle(String value) {
            instance.setSongTitle(value);
            return this;
        }

        @ObjectiveCName("artistName:")
        public Builder artistName(String value) {
            instance.setArtistName(value);
            return this;
        }

        @ObjectiveCName("coverUrl:")
        public Builder coverUrl(String value) {
            instance.setCoverUrl(value);
            return this;
        }

        /**
         * Returns the builder's single instance, not a copy. A setter called on the builder after
         * build therefore also changes the object already returned.
         */
        public PlayingDataImpl build() {
            return instance;
        }
    }
}
