/*
 * Mutable LocalContest value with three strings and a long end date, filled through setters,
 * copyFrom or the nested Builder. equals, hashCode and toString cover the same four fields in the
 * same order. String fields match when both are null or equal, and endDate is compared directly.
 * The Builder's build returns its own instance, not a copy.
 */
package ca.zenvazo.iheartradio.model;

import com.google.j2objc.annotations.ObjectiveCName;
import com.dralanor.scratch.core.Validate;
import com.dralanor.scratch.model.mapping.SCRATCHSerializedName;

public class LocalContestImpl implements LocalContest {
    String title;
    String link;
    String image;
    /**
     * Primitive long, so an unset end date reads as 0; no unit or range is enforced here.
     */
    long endDate;

    public LocalContestImpl() {
    }
    /**
     * Copy constructor that goes through copyFrom, which passes the source to Validate.notNull
     * first.
     */
    public LocalContestImpl(LocalContest from) {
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
    public String link() {
        return this.link;
    }
    @ObjectiveCName("setLink:")
    public void setLink(String link) {
        this.link = link;
    }
    @Override
    public String image() {
        return this.image;
    }
    @ObjectiveCName("setImage:")
    public void setImage(String image) {
        this.image = image;
    }
    @Override
    @SCRATCHSerializedName("end_date")
    public long endDate() {
        return this.endDate;
    }
    @ObjectiveCName("setEndDate:")
    public void setEndDate(long endDate) {
        this.endDate = endDate;
    }
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
         // getClass match, so only exact LocalContestImpl instances can be equal.
         if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        final LocalContest typed = (LocalContest) obj;
        if (this.title() != null ? !this.title().equals(typed.title()) : typed.title() != null) { return false; }
        if (this.link() != null ? !this.link().equals(typed.link()) : typed.link() != null) { return false; }
        if (this.image() != null ? !this.image().equals(typed.image()) : typed.image() != null) { return false; }
        // The long compares by value and has no null case.
        if (this.endDate() != typed.endDate()) { return false; }
        return true;
    }
    @Override
    public int hashCode() {
        int result = 0;
        result = 31 * result + (this.title() != null ? this.title().hashCode() : 0);
        result = 31 * result + (this.link() != null ? this.link().hashCode() : 0);
        result = 31 * result + (this.image() != null ? this.image().hashCode() : 0);
        // Folds the 64-bit end date to 32 bits by XOR-ing its high half into its low half, the
        // same fold Long.hashCode uses. endDate 1 and endDate 4294967296 (1 shifted left 32) both
        // contribute 1, and endDate -1 contributes 0.
        result = 31 * result + (int)(this.endDate() ^ (this.endDate() >>> 32));
        return result;
    }
    @Override
    public String toString() {
        final StringBuilder result = new StringBuilder();
        result.append("LocalContest");
        result.append("{");
        result.append("title=" + this.title);
        result.append(", link=" + this.link);
        result.append(", image=" + this.image);
        // endDate prints as the raw number, not as a formatted date.
        result.append(", endDate=" + this.endDate);
        result.append("}");
        return result.toString();
    }
    @ObjectiveCName("copyFrom")
    public void copyFrom(LocalContest from) {
        Validate.notNull(from);
        this.title = from.title();
        this.link = from.link();
        this.image = from.image();
        this.endDate = from.endDate();
    }

    public static Builder builder() {
        return new Builder();
    }

    public static Builder builder(LocalContest from) {
        return new Builder(from);
    }

    /**
     * Owns one LocalContestImpl from construction. Setters return this so calls chain, and the
     * copying constructor starts from the source's values copied into a new instance.
     */
    public static class Builder {
        private final LocalContestImpl instance;

        public Builder() {
            this.instance = new LocalContestImpl();
        }

        @ObjectiveCName("builderFrom:")
        public Builder(LocalContest fromLocalContest) {
            this.instance = new LocalContestImpl(fromLocalContest);
        }

        @ObjectiveCName("title:")
        public Builder title(String title) {
            this.instance.setTitle(title);
            return this;
        }

        @ObjectiveCName("link:")
        public Builder link(String link) {
            this.instance.setLink(link);
            return this;
        }

        @ObjectiveCName("image:")
        public Builder image(String image) {
            this.instance.setImage(image);
            return this;
        }

        @ObjectiveCName("endDate:")
        public Builder endDate(long endDate) {
            this.instance.setEndDate(endDate);
            return this;
        }

        /**
         * Returns the same object on every call, so changes made through the Builder after build
         * show up on the returned instance.
         */
        public LocalContestImpl build() {
            return this.instance;
        }
    }
}
