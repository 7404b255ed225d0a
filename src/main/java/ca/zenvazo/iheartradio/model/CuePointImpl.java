/*
 * Mutable CuePoint value with seven object fields and two int fields, set through setters,
 * copyFrom or the nested Builder. equals, hashCode and toString cover all nine fields in the same
 * order. Object fields match when both are null or equal, while duration and trackId compare by
 * value and stay 0 when never set. The Builder wraps a single instance and build hands out that
 * same object, so it stays mutable afterwards.
 */
package ca.zenvazo.iheartradio.model;

import com.google.j2objc.annotations.ObjectiveCName;
import com.dralanor.scratch.core.Validate;

import java.util.Date;

public class CuePointImpl implements CuePoint {
    String title;
    /**
     * Date is mutable and stored by reference here, in the setter and in copyFrom, so changing
     * that Date afterwards changes this cue point and its hash code.
     */
    Date timeStart;
    /**
     * Primitive, so an unset duration is 0 and cannot be told apart from a real zero; the same
     * holds for trackId.
     */
    int duration;
    int trackId;
    String trackArtistName;
    String trackGenre;
    String trackAlbumName;
    String trackAlbumPublisher;
    String trackIsrc;

    public CuePointImpl() {
    }
    /**
     * Copy constructor that routes through copyFrom and its check on the source.
     */
    public CuePointImpl(CuePoint from) {
        copyFrom(from);
    }
    @Override
    public String title() {
        return this.title;
    }
    @ObjectiveCName("setTitle:")
    public void setTitle(String title) {
        this.title = title;
    }
    @Override
    public Date timeStart() {
        return this.timeStart;
    }
    @ObjectiveCName("setTimeStart:")
    public void setTimeStart(Date timeStart) {
        this.timeStart = timeStart;
    }
    @Override
    public int duration() {
        return this.duration;
    }
    @ObjectiveCName("setDuration:")
    public void setDuration(int duration) {
        this.duration = duration;
    }
    @Override
    public int trackId() {
        return this.trackId;
    }
    @ObjectiveCName("setTrackId:")
    public void setTrackId(int trackId) {
        this.trackId = trackId;
    }
    @Override
    public String trackArtistName() {
        return this.trackArtistName;
    }
    @ObjectiveCName("setTrackArtistName:")
    public void setTrackArtistName(String trackArtistName) {
        this.trackArtistName = trackArtistName;
    }
    @Override
    public String trackGenre() {
        return this.trackGenre;
    }
    @ObjectiveCName("setTrackGenre:")
    public void setTrackGenre(String trackGenre) {
        this.trackGenre = trackGenre;
    }
    @Override
    public String trackAlbumName() {
        return this.trackAlbumName;
    }
    @ObjectiveCName("setTrackAlbumName:")
    public void setTrackAlbumName(String trackAlbumName) {
        this.trackAlbumName = trackAlbumName;
    }
    @Override
    public String trackAlbumPublisher() {
        return this.trackAlbumPublisher;
    }
    @ObjectiveCName("setTrackAlbumPublisher:")
    public void setTrackAlbumPublisher(String trackAlbumPublisher) {
        this.trackAlbumPublisher = trackAlbumPublisher;
    }
    @Override
    public String trackIsrc() {
        return this.trackIsrc;
    }
    @ObjectiveCName("setTrackIsrc:")
    public void setTrackIsrc(String trackIsrc) {
        this.trackIsrc = trackIsrc;
    }
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
         // Requires an exact class match, so a different CuePoint implementation or a subclass
         // with equal fields still compares unequal.
         if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        final CuePoint typed = (CuePoint) obj;
        // Fields are compared through accessors in declaration order, and the first mismatch
        // returns false.
        if (this.title() != null ? !this.title().equals(typed.title()) : typed.title() != null) { return false; }
        // Date equality compares the millisecond instant, so two distinct Date objects for the
        // same moment match.
        if (this.timeStart() != null ? !this.timeStart().equals(typed.timeStart()) : typed.timeStart() != null) { return false; }
        // Primitive fields compare with != directly and have no null case.
        if (this.duration() != typed.duration()) { return false; }
        if (this.trackId() != typed.trackId()) { return false; }
        if (this.trackArtistName() != null ? !this.trackArtistName().equals(typed.trackArtistName()) : typed.trackArtistName() != null) { return false; }
        if (this.trackGenre() != null ? !this.trackGenre().equals(typed.trackGenre()) : typed.trackGenre() != null) { return false; }
        if (this.trackAlbumName() != null ? !this.trackAlbumName().equals(typed.trackAlbumName()) : typed.trackAlbumName() != null) { return false; }
        if (this.trackAlbumPublisher() != null ? !this.trackAlbumPublisher().equals(typed.trackAlbumPublisher()) : typed.trackAlbumPublisher() != null) { return false; }
        if (this.trackIsrc() != null ? !this.trackIsrc().equals(typed.trackIsrc()) : typed.trackIsrc() != null) { return false; }
        return true;
    }
    @Override
    public int hashCode() {
        // Starts at 0 and folds each field in with multiplier 31, where null objects add 0 and
        // ints add their own value. An instance with only duration 5 set hashes to 5 multiplied by
        // 31 seven times, wrapping on int overflow.
        int result = 0;
        result = 31 * result + (this.title() != null ? this.title().hashCode() : 0);
        result = 31 * result + (this.timeStart() != null ? this.timeStart().hashCode() : 0);
        result = 31 * result + this.duration();
        result = 31 * result + this.trackId();
        result = 31 * result + (this.trackArtistName() != null ? this.trackArtistName().hashCode() : 0);
        result = 31 * result + (this.trackGenre() != null ? this.trackGenre().hashCode() : 0);
        result = 31 * result + (this.trackAlbumName() != null ? this.trackAlbumName().hashCode() : 0);
        result = 31 * result + (this.trackAlbumPublisher() != null ? this.trackAlbumPublisher().hashCode() : 0);
        result = 31 * result + (this.trackIsrc() != null ? this.trackIsrc().hashCode() : 0);
        return result;
    }
    @Override
    public String toString() {
        // Reads the fields directly rather than through accessors, so a fresh instance prints
        // CuePoint{title=null, timeStart=null, duration=0, trackId=0, ...}.
        final StringBuilder result = new StringBuilder();
        result.append("CuePoint");
        result.append("{");
        result.append("title=" + this.title);
        // Date prints through its own toString, so this part of the output depends on the default
        // time zone.
        result.append(", timeStart=" + this.timeStart);
        result.append(", duration=" + this.duration);
        result.append(", trackId=" + this.trackId);
        result.append(", trackArtistName=" + this.trackArtistName);
        result.append(", trackGenre=" + this.trackGenre);
        result.append(", trackAlbumName=" + this.trackAlbumName);
        result.append(", trackAlbumPublisher=" + this.trackAlbumPublisher);
        result.append(", trackIsrc=" + this.trackIsrc);
        result.append("}");
        return result.toString();
    }
    @ObjectiveCName("copyFrom")
    public void copyFrom(CuePoint from) {
        // The source goes to Validate.notNull before any field is read. Fields are then copied
        // shallowly, so timeStart ends up sharing the source's Date object.
        Validate.notNull(from);
        this.title = from.title();
        this.timeStart = from.timeStart();
        this.duration = from.duration();
        this.trackId = from.trackId();
        this.trackArtistName = from.trackArtistName();
        this.trackGenre = from.trackGenre();
        this.trackAlbumName = from.trackAlbumName();
        this.trackAlbumPublisher = from.trackAlbumPublisher();
        this.trackIsrc = from.trackIsrc();
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Shortcut for the copying Builder constructor. Builder calls only replace values on the new
     * CuePointImpl and never alter the source's fields.
     */
    public static Builder builder(CuePoint from) {
        return new Builder(from);
    }

    /**
     * Holds one CuePointImpl for its whole life. Each setter returns this for chaining, and the
     * copying constructor starts from the source's field values.
     */
    public static class Builder {
        private final CuePointImpl instance;

        public Builder() {
            this.instance = new CuePointImpl();
        }

        @ObjectiveCName("builderFrom:")
        public Builder(CuePoint fromCuePoint) {
            this.instance = new CuePointImpl(fromCuePoint);
        }

        @ObjectiveCName("title:")
        public Builder title(String title) {
            this.instance.setTitle(title);
            return this;
        }

        @ObjectiveCName("timeStart:")
        public Builder timeStart(Date timeStart) {
            this.instance.setTimeStart(timeStart);
            return this;
        }

        /**
         * No range check is made, so negative or zero durations pass straight through to the
         * instance.
         */
        @ObjectiveCName("duration:")
        public Builder duration(int duration) {
            this.instance.setDuration(duration);
            return this;
        }

        @ObjectiveCName("trackId:")
        public Builder trackId(int trackId) {
            this.instance.setTrackId(trackId);
            return this;
        }

        @ObjectiveCName("trackArtistName:")
        public Builder trackArtistName(String trackArtistName) {
            this.instance.setTrackArtistName(trackArtistName);
            return this;
        }

        @ObjectiveCName("trackGenre:")
        public Builder trackGenre(String trackGenre) {
            this.instance.setTrackGenre(trackGenre);
            return this;
        }

        @ObjectiveCName("trackAlbumName:")
        public Builder trackAlbumName(String trackAlbumName) {
            this.instance.setTrackAlbumName(trackAlbumName);
            return this;
        }

        @ObjectiveCName("trackAlbumPublisher:")
        public Builder trackAlbumPublisher(String trackAlbumPublisher) {
            this.instance.setTrackAlbumPublisher(trackAlbumPublisher);
            return this;
        }

        @ObjectiveCName("trackIsrc:")
        public Builder trackIsrc(String trackIsrc) {
            this.instance.setTrackIsrc(trackIsrc);
            return this;
        }

        /**
         * Returns the builder's own instance, not a copy. Calling build twice yields the same
         * object, and later setters still change it.
         */
        public CuePointImpl build() {
            return this.instance;
        }
    }
}
