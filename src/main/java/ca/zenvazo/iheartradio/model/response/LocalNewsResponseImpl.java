/*
 * Mutable model holding one list of local news items, the concrete LocalNewsResponse that
 * LocalNewsResponseMapper fills from JSON. Instances come from the nested Builder, from the
 * no-argument constructor plus setNews, or from the copy constructor, which goes through copyFrom
 * to copy each element. equals and hashCode look only at the list, so two instances with equal
 * lists compare equal.
 */
package ca.zenvazo.iheartradio.model.response;

import ca.zenvazo.iheartradio.model.LocalNews;
import ca.zenvazo.iheartradio.model.LocalNewsImpl;

import com.google.j2objc.annotations.ObjectiveCName;
import com.dralanor.scratch.core.Validate;

import java.util.ArrayList;
import java.util.List;

public class LocalNewsResponseImpl implements LocalNewsResponse {
    /**
     * May be null; setNews stores the caller's list without copying, while copyFrom replaces it
     * with a new ArrayList.
     */
    List<LocalNews> news;

    public LocalNewsResponseImpl() {
    }

    public LocalNewsResponseImpl(LocalNewsResponse objectToCopy) {
        copyFrom(objectToCopy);
    }

    @Override
    public List<LocalNews> news() {
        return news;
    }

    @ObjectiveCName("setNews:")
    public void setNews(List<LocalNews> news) {
        this.news = news;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        final LocalNewsResponse that = (LocalNewsResponse) o;
        // True when both lists are null, or when both are non-null and equal; because of the
        // getClass check, a subclass instance is never equal.
        return !(news() != null ? !news().equals(that.news()) : that.news() != null);
    }

    @Override
    public int hashCode() {
        int result = 0;
        // With the starting value 0, this reduces to the list's hashCode, or 0 when the list is
        // null.
        result = 31 * result + (news() != null ? news().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "LocalNewsResponse{" +
                "news=" + news +
                '}';
    }

    private List<LocalNews> deepCopyNews(final List<LocalNews> value) {
        final List<LocalNews> copy;
        if (value != null) {
            final List<LocalNews> objectCopy = new ArrayList<LocalNews>();
            for (final LocalNews object : value) {
                // Non-null items become new LocalNewsImpl instances built from the source item,
                // and nulls are kept at the same index, so [a, null] copies to two entries.
                objectCopy.add(object != null ? new LocalNewsImpl(object) : null);
            }
            copy = objectCopy;
        } else {
            copy = null;
        }
        return copy;
    }

    @ObjectiveCName("copyFrom")
    public void copyFrom(LocalNewsResponse object) {
        Validate.notNull(object);
        this.news = deepCopyNews(object.news());
    }

    public static Builder builder() {
        return new Builder();
    }

    public static Builder builder(LocalNewsResponse model) {
        return new Builder(model);
    }

    public static class Builder {
        private final LocalNewsResponseImpl instance;

        public Builder() {
            instance = new LocalNewsResponseImpl();
        }

        @ObjectiveCName("builderFrom:")
        public Builder(LocalNewsResponse objectToCopy) {
            instance = new LocalNewsResponseImpl(objectToCopy);
        }

        @ObjectiveCName("news:")
        public Builder news(List<LocalNews> value) {
            instance.setNews(value);
            return this;
        }

        /**
         * Returns the same instance every time, so later calls to news on this builder change
         * objects already built.
         */
        public LocalNewsResponseImpl build() {
            return instance;
        }
    }
}
