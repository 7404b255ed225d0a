/*
 * Mutable model holding a list of station strings, the concrete StationsListResponse that
 * StationsListResponseMapper fills from JSON. Instances come from the nested Builder, from the
 * no-argument constructor plus setStations, or from the copy constructor through copyFrom. Unlike
 * the event and news models, copying here reuses each String, since Java strings are immutable,
 * and only the list itself is new. equals and hashCode depend on the list alone.
 */
package ca.zenvazo.iheartradio.model.response;

import com.google.j2objc.annotations.ObjectiveCName;
import com.dralanor.scratch.core.Validate;

import java.util.ArrayList;
import java.util.List;

public class StationsListResponseImpl implements StationsListResponse {
    /**
     * May be null; setStations keeps the caller's list reference, and copyFrom swaps in a new
     * ArrayList.
     */
    List<String> stations;

    public StationsListResponseImpl() {
    }

    public StationsListResponseImpl(StationsListResponse objectToCopy) {
        copyFrom(objectToCopy);
    }

    @Override
    public List<String> stations() {
        return stations;
    }

    @ObjectiveCName("setStations:")
    public void setStations(List<String> stations) {
        this.stations = stations;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        final StationsListResponse that = (StationsListResponse) o;
        // Equal when both lists are null or both are non-null and equal; the getClass check rules
        // out subclasses.
        return !(stations() != null ? !stations().equals(that.stations()) : that.stations() != null);
    }

    @Override
    public int hashCode() {
        int result = 0;
        // Reduces to the list's hashCode, or 0 for a null list, since the running result starts at
        // 0.
        result = 31 * result + (stations() != null ? stations().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "StationsListResponse{" +
                "stations=" + stations +
                '}';
    }

    private List<String> deepCopyStations(final List<String> value) {
        final List<String> copy;
        if (value != null) {
            final List<String> objectCopy = new ArrayList<String>();
            for (final String object : value) {
                // Strings are added by reference, and null entries are kept, so a source of ["a",
                // null] gives a new two-element list.
                objectCopy.add(object);
            }
            copy = objectCopy;
        } else {
            copy = null;
        }
        return copy;
    }

    @ObjectiveCName("copyFrom")
    public void copyFrom(StationsListResponse object) {
        Validate.notNull(object);
        this.stations = deepCopyStations(object.stations());
    }

    public static Builder builder() {
        return new Builder();
    }

    public static Builder builder(StationsListResponse model) {
        return new Builder(model);
    }

    public static class Builder {
        private final StationsListResponseImpl instance;

        public Builder() {
            instance = new StationsListResponseImpl();
        }

        @ObjectiveCName("builderFrom:")
        public Builder(StationsListResponse objectToCopy) {
            instance = new StationsListResponseImpl(objectToCopy);
        }

        @ObjectiveCName("stations:")
        public Builder stations(List<String> value) {
            instance.setStations(value);
            return this;
        }

        /**
         * Each call returns the same instance, so calling stations after build alters objects
         * already handed out.
         */
        public StationsListResponseImpl build() {
            return instance;
        }
    }
}
