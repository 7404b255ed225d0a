/*
 * Mutable Category value holding four strings, filled through setters, copyFrom or the nested
 * Builder; CategoryMapper builds these when reading JSON. equals and hashCode check the four
 * fields in the same order and treat two nulls as equal, so an instance can serve as a map key as
 * long as it is not changed. The Builder wraps one instance and build hands out that same object.
 */
package ca.zenvazo.iheartradio.model;

import com.google.j2objc.annotations.ObjectiveCName;
import com.dralanor.scratch.core.Validate;
import com.dralanor.scratch.model.mapping.SCRATCHSerializedName;

public class CategoryImpl implements Category {
    String id;
    String image;
    String nameFr;
    String nameEn;

    public CategoryImpl() {
    }
    /**
     * Copy constructor that goes through copyFrom, so it gets the same Validate.notNull check on
     * the source as Builder(Category).
     */
    public CategoryImpl(Category from) {
        copyFrom(from);
    }
    @Override
    public String id() {
        return this.id;
    }
    @ObjectiveCName("setId:")
    public void setId(String id) {
        this.id = id;
    }
    @Override
    @SCRATCHSerializedName("img")
    public String image() {
        return this.image;
    }
    @ObjectiveCName("setImage:")
    public void setImage(String image) {
        this.image = image;
    }
    @Override
    @SCRATCHSerializedName("name_fr")
    public String nameFr() {
        return this.nameFr;
    }
    @ObjectiveCName("setNameFr:")
    public void setNameFr(String nameFr) {
        this.nameFr = nameFr;
    }
    @Override
    @SCRATCHSerializedName("name_en")
    public String nameEn() {
        return this.nameEn;
    }
    @ObjectiveCName("setNameEn:")
    public void setNameEn(String nameEn) {
        this.nameEn = nameEn;
    }
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
         // Because of the getClass comparison, a subclass or another Category implementation never
         // equals this one, even with identical field values.
         if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        final Category typed = (Category) obj;
        // Each field check treats two nulls as a match and fails when only one side is null.
        if (this.id() != null ? !this.id().equals(typed.id()) : typed.id() != null) { return false; }
        if (this.image() != null ? !this.image().equals(typed.image()) : typed.image() != null) { return false; }
        if (this.nameFr() != null ? !this.nameFr().equals(typed.nameFr()) : typed.nameFr() != null) { return false; }
        if (this.nameEn() != null ? !this.nameEn().equals(typed.nameEn()) : typed.nameEn() != null) { return false; }
        return true;
    }
    @Override
    public int hashCode() {
        int result = 0;
        // Polynomial hash with multiplier 31 over the fields in equals order, where a null field
        // adds 0. An all-null instance hashes to 0, and one with only id set hashes to
        // id.hashCode() times 29791 (31 cubed), wrapping on int overflow.
        result = 31 * result + (this.id() != null ? this.id().hashCode() : 0);
        result = 31 * result + (this.image() != null ? this.image().hashCode() : 0);
        result = 31 * result + (this.nameFr() != null ? this.nameFr().hashCode() : 0);
        result = 31 * result + (this.nameEn() != null ? this.nameEn().hashCode() : 0);
        return result;
    }
    @Override
    public String toString() {
        final StringBuilder result = new StringBuilder();
        result.append("Category");
        result.append("{");
        // Reads the fields directly and prints null for unset ones, e.g. Category{id=null,
        // image=null, nameFr=null, nameEn=null}.
        result.append("id=" + this.id);
        result.append(", image=" + this.image);
        result.append(", nameFr=" + this.nameFr);
        result.append(", nameEn=" + this.nameEn);
        result.append("}");
        return result.toString();
    }
    @ObjectiveCName("copyFrom")
    public void copyFrom(Category from) {
        Validate.notNull(from);
        this.id = from.id();
        this.image = from.image();
        this.nameFr = from.nameFr();
        this.nameEn = from.nameEn();
    }

    public static Builder builder() {
        return new Builder();
    }

    public static Builder builder(Category from) {
        return new Builder(from);
    }

    public static class Builder {
        private final CategoryImpl instance;

        public Builder() {
            this.instance = new CategoryImpl();
        }

        @ObjectiveCName("builderFrom:")
        public Builder(Category fromCategory) {
            this.instance = new CategoryImpl(fromCategory);
        }

        @ObjectiveCName("id:")
        public Builder id(String id) {
            this.instance.setId(id);
            return this;
        }

        @ObjectiveCName("image:")
        public Builder image(String image) {
            this.instance.setImage(image);
            return this;
        }

        @ObjectiveCName("nameFr:")
        public Builder nameFr(String nameFr) {
            this.instance.setNameFr(nameFr);
            return this;
        }

        @ObjectiveCName("nameEn:")
        public Builder nameEn(String nameEn) {
            this.instance.setNameEn(nameEn);
            return this;
        }

        /**
         * Returns the wrapped instance itself rather than a copy, so setter calls on this Builder
         * after build still change the returned object.
         */
        public CategoryImpl build() {
            return this.instance;
        }
    }
}
