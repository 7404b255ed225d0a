/*
 * Mutable value holder for a mood record with four string fields: id, logo, French name and
 * English name. Instances come from either constructor or from the nested Builder, which fills one
 * instance through the public setters. equals and hashCode read the same four accessors in the
 * same order, and the serialized names on the getters match the JSON keys MoodMapper reads and
 * writes.
 */
package ca.zenvazo.iheartradio.model;

import com.google.j2objc.annotations.ObjectiveCName;
import com.dralanor.scratch.core.Validate;
import com.dralanor.scratch.model.mapping.SCRATCHSerializedName;

public class MoodImpl implements Mood {

    public MoodImpl() {
    }

    public MoodImpl(Mood from) {
        copyFrom(from);
    }

    // String id

    String id;

    @Override
    public String id() {
        return id;
    }

    @ObjectiveCName("setId:")
    public void setId(String id) {
        this.id = id;
    }

    // String logo

    String logo;

    @Override
    @SCRATCHSerializedName("img")
    public String logo() {
        return logo;
    }

    @ObjectiveCName("setLogo:")
    public void setLogo(String logo) {
        this.logo = logo;
    }

    // String nameFr

    String nameFr;

    @Override
    @SCRATCHSerializedName("name_fr")
    public String nameFr() {
        return nameFr;
    }

    @ObjectiveCName("setNameFr:")
    public void setNameFr(String nameFr) {
        this.nameFr = nameFr;
    }

    // String nameEn

    String nameEn;

    @Override
    @SCRATCHSerializedName("name_en")
    public String nameEn() {
        return nameEn;
    }

    @ObjectiveCName("setNameEn:")
    public void setNameEn(String nameEn) {
        this.nameEn = nameEn;
    }

    // == Basics ==

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        // Comparing getClass() instead of using instanceof means a subclass of MoodImpl, or any
        // other Mood implementation, never equals a MoodImpl even when all four fields match.
        if (other == null || getClass() != other.getClass()) return false;

        Mood that = (Mood) other;
        // Each field is compared null-safely: two nulls match, and a null never matches a non-null
        // value.
        return (id() == null ? that.id() == null : id().equals(that.id())) &&
            (logo() == null ? that.logo() == null : logo().equals(that.logo())) &&
            (nameFr() == null ? that.nameFr() == null : nameFr().equals(that.nameFr())) &&
            (nameEn() == null ? that.nameEn() == null : nameEn().equals(that.nameEn()));
    }

    @Override
    public int hashCode() {
        // Folds the four field hashes with multiplier 31 in the order equals compares them, a null
        // field adding 0; with only id set to "a" (hash 97) the result is 97 × 31³ = 2889727, and
        // with every field null it is 0.
        int result = 0;
        result = 31 * result + (id() == null ? 0 : id().hashCode());
        result = 31 * result + (logo() == null ? 0 : logo().hashCode());
        result = 31 * result + (nameFr() == null ? 0 : nameFr().hashCode());
        result = 31 * result + (nameEn() == null ? 0 : nameEn().hashCode());
        return result;
    }

    @Override
    public String toString() {
        // Reads the fields directly, and nulls print as the text null, so an empty instance gives
        // Mood{id=null, logo=null, nameFr=null, nameEn=null}.
        final StringBuffer sb = new StringBuffer("Mood{");
        sb.append("id=").append(id);
        sb.append(", logo=").append(logo);
        sb.append(", nameFr=").append(nameFr);
        sb.append(", nameEn=").append(nameEn);
        sb.append('}');
        return sb.toString();
    }

    // copyFrom

    @ObjectiveCName("copyFrom")
    public void copyFrom(Mood from) {
        // If this check throws, no field of this instance has been overwritten yet.
        Validate.notNull(from);

        id = from.id();
        logo = from.logo();
        nameFr = from.nameFr();
        nameEn = from.nameEn();
    }

    // builders

    public static Builder builder() {
        return new Builder();
    }

    public static Builder builder(Mood from) {
        return new Builder(from);
    }

    public static class Builder {
        private final MoodImpl instance;

        public Builder() {
            instance = new MoodImpl();
        }

        @ObjectiveCName("builderFrom:")
        public Builder(Mood from) {
            instance = new MoodImpl(from);
        }

        @ObjectiveCName("id:")
        public Builder id(String id) {
            instance.setId(id);
            return this;
        }

        @ObjectiveCName("logo:")
        public Builder logo(String logo) {
            instance.setLogo(logo);
            return this;
        }

        @ObjectiveCName("nameFr:")
        public Builder nameFr(String nameFr) {
            instance.setNameFr(nameFr);
            return this;
        }

        @ObjectiveCName("nameEn:")
        public Builder nameEn(String nameEn) {
            instance.setNameEn(nameEn);
            return this;
        }

        /**
         * Returns the builder's own instance, not a copy, so setters called on the builder after
         * build also change the returned object, and every build call returns that same object.
         */
        public MoodImpl build() {
            return instance;
        }
    }
}
