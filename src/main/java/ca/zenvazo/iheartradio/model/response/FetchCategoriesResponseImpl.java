/*
 * Mutable response model holding a single list of categories. The setter and the Builder store the
 * given list reference as is, while the copy constructor and copyFrom build a new list with each
 * element rewrapped. equals and hashCode defer to the list's own equality and hash, with null
 * matching null.
 */
package ca.zenvazo.iheartradio.model.response;

import ca.zenvazo.iheartradio.model.Category;
import ca.zenvazo.iheartradio.model.CategoryImpl;

import com.google.j2objc.annotations.ObjectiveCName;
import com.dralanor.scratch.core.Validate;

import java.util.ArrayList;
import java.util.List;

public class FetchCategoriesResponseImpl implements FetchCategoriesResponse {
    List<Category> categories;

    public FetchCategoriesResponseImpl() {
    }

    public FetchCategoriesResponseImpl(FetchCategoriesResponse source) {
        copyFrom(source);
    }

    @Override
    public List<Category> categories() {
        return categories;
    }

    @ObjectiveCName("setCategories:")
    public void setCategories(final List<Category> categories) {
        this.categories = categories;
    }

    @Override
    public boolean equals(Object other) {
        boolean result = false;
        if (this == other) {
            result = true;
        } else if ((other != null) && (getClass() == other.getClass())) {
            FetchCategoriesResponse typedOther = (FetchCategoriesResponse) other;
            result = (((categories() != null) ? categories().equals(typedOther.categories()) : (typedOther.categories() == null))
            );
        }
        return result;
    }

    @Override
    public int hashCode() {
        int result = 0;
        // With one field this is 31 * 0 + hash, so the result is just the list's hash, or 0 when
        // the list is null.
        result = 31 * result + ((categories() != null) ? categories().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "FetchCategoriesResponse{" +
                "categories=" + categories +
                '}';
    }

    /**
     * Returns null for a null source; otherwise a new ArrayList of the same length where each
     * non-null element becomes a new CategoryImpl built from it and null elements stay null.
     */
    private List<Category> deepCopyCategoryList(List<Category> source) {
        List<Category> copy = null;

        if (source != null) {
            copy = new ArrayList<>();

            for (Category c : source) {
                copy.add((c == null) ? null : new CategoryImpl(c));
            }
        }

        return copy;
    }

    @ObjectiveCName("copyFrom")
    public void copyFrom(FetchCategoriesResponse source) {
        Validate.notNull(source);
        categories = deepCopyCategoryList(source.categories());
    }

    public static Builder builder() {
        return new Builder();
    }

    public static Builder builder(FetchCategoriesResponse source) {
        return new Builder(source);
    }

    public static class Builder {
        private final FetchCategoriesResponseImpl instance;

        public Builder() {
            instance = new FetchCategoriesResponseImpl();
        }

        @ObjectiveCName("builderFrom:")
        public Builder(FetchCategoriesResponse source) {
            instance = new FetchCategoriesResponseImpl(source);
        }

        @ObjectiveCName("categories:")
        public Builder categories(List<Category> categories) {
            instance.setCategories(categories);
            return this;
        }
        /**
         * Hands back the builder's own instance, so setting categories again afterwards changes
         * the already built response.
         */
        public FetchCategoriesResponseImpl build() {
            return instance;
        }
    }
}
