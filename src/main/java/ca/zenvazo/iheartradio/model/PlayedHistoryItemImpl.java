/*
 * Mutable implementation of PlayedHistoryItem holding its five values in package-private fields,
 * with a setter for each and a nested Builder that fills one instance through those setters.
 * isSong is inherited and derived from songName, so setting or clearing the song name changes it.
 * equals and hashCode read the same five accessors in the same order, so equal instances hash
 * alike, while copyFrom pulls each value through the source's accessors.
 */
package ca.zenvazo.iheartradio.model;

import com.google.j2objc.annotations.ObjectiveCName;
import com.dralanor.scratch.core.Validate;

import java.util.Date;

public class PlayedHistoryItemImpl extends PlayedHistoryItem {

    public PlayedHistoryItemImpl() {
    }

    /**
     * Copies every value from any PlayedHistoryItem by delegating to copyFrom.
     */
    public PlayedHistoryItemImpl(PlayedHistoryItem from) {
        copyFrom(from);
    }

    // String artistName

    String artistName;

    @Override
    public String artistName() {
        return artistName;
    }

    @ObjectiveCName("setArtistName:")
    public void setArtistName(String artistName) {
        this.artistName = artistName;
    }

    // String songName

    String songName;

    @Override
    public String songName() {
        return songName;
    }

    @ObjectiveCName("setSongName:")
    public void setSongName(String songName) {
        // Setting null here makes isSong() return false for this instance.
        this.songName = songName;
    }

    // String coverUrl

    String coverUrl;

    @Override
    public String coverUrl() {
        return coverUrl;
    }

    @ObjectiveCName("setCoverUrl:")
    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    // String playedStationId

    String playedStationId;

    @Override
    public String playedStationId() {
        return playedStationId;
    }

    @ObjectiveCName("setPlayedStationId:")
    public void setPlayedStationId(String playedStationId) {
        this.playedStationId = playedStationId;
    }

    // Date playedTime

    Date playedTime;

    @Override
    public Date playedTime() {
        return playedTime;
    }

    @ObjectiveCName("setPlayedTime:")
    public void setPlayedTime(Date playedTime) {
        // Stores the caller's Date object itself, so later changes the caller makes to it show up
        // in this item's equals and hashCode.
        this.playedTime = playedTime;
    }

    // == Basics ==

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        // getClass() equality means a subclass, or any other PlayedHistoryItem subclass with the
        // same values, never equals this class.
        if (other == null || getClass() != other.getClass()) return false;

        PlayedHistoryItem that = (PlayedHistoryItem) other;
        // Each value is compared null-safely; isSong needs no separate check because it follows
        // from songName.
        return (artistName() == null ? that.artistName() == null : artistName().equals(that.artistName())) &&
            (songName() == null ? that.songName() == null : songName().equals(that.songName())) &&
            (coverUrl() == null ? that.coverUrl() == null : coverUrl().equals(that.coverUrl())) &&
            (playedStationId() == null ? that.playedStationId() == null : playedStationId().equals(that.playedStationId())) &&
            (playedTime() == null ? that.playedTime() == null : playedTime().equals(that.playedTime()));
    }

    @Override
    public int hashCode() {
        // Same 31-multiplier fold in equals order, nulls adding 0; with only playedStationId set
        // to "a" (hash 97) the result is 97 × 31 = 3007.
        int result = 0;
        result = 31 * result + (artistName() == null ? 0 : artistName().hashCode());
        result = 31 * result + (songName() == null ? 0 : songName().hashCode());
        result = 31 * result + (coverUrl() == null ? 0 : coverUrl().hashCode());
        result = 31 * result + (playedStationId() == null ? 0 : playedStationId().hashCode());
        result = 31 * result + (playedTime() == null ? 0 : playedTime().hashCode());
        return result;
    }

    @Override
    public String toString() {
        final StringBuffer sb = new StringBuffer("PlayedHistoryItem{");
        sb.append("artistName=").append(artistName);
        sb.append(", songName=").append(songName);
        sb.append(", coverUrl=").append(coverUrl);
        sb.append(", playedStationId=").append(playedStationId);
        sb.append(", playedTime=").append(playedTime);
        sb.append('}');
        return sb.toString();
    }

    // copyFrom

    @ObjectiveCName("copyFrom")
    public void copyFrom(PlayedHistoryItem from) {
        // If this check throws, none of the fields has been overwritten yet.
        Validate.notNull(from);

        artistName = from.artistName();
        songName = from.songName();
        coverUrl = from.coverUrl();
        playedStationId = from.playedStationId();
        // The Date reference is stored as returned by the source, so both items may share one
        // mutable Date.
        playedTime = from.playedTime();
    }

    // builders

    public static Builder builder() {
        return new Builder();
    }

    public static Builder builder(PlayedHistoryItem from) {
        return new Builder(from);
    }

    /**
     * Each setter call returns the builder so calls chain; the builder owns exactly one instance
     * for its lifetime.
     */
    public static class Builder {
        private final PlayedHistoryItemImpl instance;

        public Builder() {
            instance = new PlayedHistoryItemImpl();
        }

        @ObjectiveCName("builderFrom:")
        public Builder(PlayedHistoryItem from) {
            instance = new PlayedHistoryItemImpl(from);
        }

        @ObjectiveCName("artistName:")
        public Builder artistName(String artistName) {
            instance.setArtistName(artistName);
            return this;
        }

        @ObjectiveCName("songName:")
        public Builder songName(String songName) {
            instance.setSongName(songName);
            return this;
        }

        @ObjectiveCName("coverUrl:")
        public Builder coverUrl(String coverUrl) {
            instance.setCoverUrl(coverUrl);
            return this;
        }

        @ObjectiveCName("playedStationId:")
        public Builder playedStationId(String playedStationId) {
            instance.setPlayedStationId(playedStationId);
            return this;
        }

        @ObjectiveCName("playedTime:")
        public Builder playedTime(Date playedTime) {
            instance.setPlayedTime(playedTime);
            return this;
        }

        /**
         * Returns that instance itself rather than a copy, so builder calls after build still
         * change it, and repeated build calls return the same object.
         */
        public PlayedHistoryItemImpl build() {
            return instance;
        }
    }
}
