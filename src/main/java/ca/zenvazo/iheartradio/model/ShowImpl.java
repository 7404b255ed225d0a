/*
 * Holds one show in mutable fields and backs the Show accessors. Values arrive one at a time
 * through the setters or the Builder, which wraps a single instance and forwards each call to the
 * matching setter. They can also arrive all at once through copyFrom, which the copying
 * constructor uses. The serialized names on the accessors are the same JSON keys ShowMapper reads
 * and writes. Equality and hashing cover all five fields and require the exact same runtime class.
 */
package ca.zenvazo.iheartradio.model;

import ca.zenvazo.iheartradio.model.deserializer.ListStringDeserializer;

import com.google.j2objc.annotations.ObjectiveCName;
import com.dralanor.scratch.core.Validate;
import com.dralanor.scratch.model.mapping.SCRATCHDeserializer;
import com.dralanor.scratch.model.mapping.SCRATCHSerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Implementation class for iHeartRadio show
 */
public class ShowImpl implements Show {

    /**
     * Fields are package-private, so code in this package can set them without the setters;
     * copyFrom writes them directly.
     */
    String id;
    String name;
    long startDate;
    long endDate;
    List<String> categories;

    public ShowImpl() {
    }

    /**
     * Copies every field from another Show; the categories list is rebuilt, so later edits to the
     * source's list do not show up here.
     */
    public ShowImpl(Show from) {
        copyFrom(from);
    }

    @Override
    @SCRATCHSerializedName("id_show")
    public String id() {
        return id;
    }

    @ObjectiveCName("setId:")
    public void setId(String id) {
        this.id = id;
    }

    @Override
    public String name() {
        return name;
    }

    @ObjectiveCName("setName:")
    public void setName(String name) {
        this.name = name;
    }

    @Override
    @SCRATCHSerializedName("start")
    public long startDate() {
        return startDate;
    }

    @ObjectiveCName("setStartDate:")
    public void setStartDate(long startDate) {
        this.startDate = startDate;
    }

    @Override
    @SCRATCHSerializedName("end")
    public long endDate() {
        return endDate;
    }

    @ObjectiveCName("setEndDate:")
    public void setEndDate(long endDate) {
        this.endDate = endDate;
    }

    @Override
    @SCRATCHDeserializer(ListStringDeserializer.class)
    @SCRATCHSerializedName("categorization")
    public List<String> categories() {
        return categories;
    }

    @ObjectiveCName("setCategories:")
    public void setCategories(List<String> categories) {
        // Stores the given list itself, not a copy, so the caller and this show share it.
        this.categories = categories;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if ((obj == null) || (this.getClass() != obj.getClass())) {
            return false;
        }

        Show typed = (Show) obj;

        // A null field matches only a null field; categories compare with List.equals, so both the
        // order and every element count.
        return (id() != null ? id().equals(typed.id()) : typed.id() == null)
                && (name() != null ? name().equals(typed.name()) : typed.name() == null)
                && startDate() == typed.startDate()
                && endDate() == typed.endDate()
                && (categories() != null ? categories().equals(typed.categories()) : typed.categories() == null);
    }

    @Override
    public int hashCode() {
        int hashCode = 0;

        // Uses the same five fields as equals, so equal shows hash alike; the result changes
        // whenever a setter changes a field.
        hashCode = 31 * hashCode + (id() != null ? id().hashCode() : 0);
        hashCode = 31 * hashCode + (name() != null ? name().hashCode() : 0);
        // Folds the 64-bit value into an int by XOR of its high and low halves; for example
        // 0x100000001 gives 1 ^ 1 = 0.
        hashCode = 31 * hashCode + (int) (startDate() ^ (startDate() >>> 32));
        hashCode = 31 * hashCode + (int) (endDate() ^ (endDate() >>> 32));
        hashCode = 31 * hashCode + (categories() != null ? categories().hashCode() : 0);

        return hashCode;
    }

    @Override
    public String toString() {
        return "Show{"
                + "id=" + id
                + ", name=" + name
                + ", startDate=" + startDate
                + ", endDate=" + endDate
                + ", categories=" + categories
                + '}';
    }

    /**
     * Returns null for null, otherwise a new ArrayList with the same String references in the same
     * order; an empty source gives a new empty list.
     */
    private List<String> deepCopyStringList(List<String> source) {
        List<String> target;
        if (source == null) {
            target = null;
        } else {
            target = new ArrayList<String>();
            for (String item : source) {
                target.add(item);
            }
        }
        return target;
    }

    @ObjectiveCName("copyFrom")
    public void copyFrom(Show from) {
        Validate.notNull(from);
        this.id = from.id();
        this.name = from.name();
        this.startDate = from.startDate();
        this.endDate = from.endDate();
        this.categories = deepCopyStringList(from.categories());
    }

    public static Builder builder() {
        return new Builder();
    }

    public static Builder builder(Show from) {
        return new Builder(from);
    }

    public static class Builder {
        private final ShowImpl instance;

        public Builder() {
            instance = new ShowImpl();
        }

        @ObjectiveCName("builderFrom:")
        public Builder(Show from) {
            instance = new ShowImpl(from);
        }

        @ObjectiveCName("id:")
        public Builder id(String id) {
            instance.setId(id);
            return this;
        }

        @ObjectiveCName("name:")
        public Builder name(String name) {
            instance.setName(name);
            return this;
        }

        @ObjectiveCName("startDate:")
        public Builder startDate(long startDate) {
            instance.setStartDate(startDate);
            return this;
        }

        @ObjectiveCName("endDate:")
        public Builder endDate(long endDate) {
            instance.setEndDate(endDate);
            return this;
        }

        @ObjectiveCName("categories:")
        public Builder categories(List<String> categories) {
            instance.setCategories(categories);
            return this;
        }

        /**
         * Returns the builder's one instance rather than a new object, so calling build twice
         * gives the same object, and later builder calls still change it.
         */
        public ShowImpl build() {
            return instance;
        }
    }
}
