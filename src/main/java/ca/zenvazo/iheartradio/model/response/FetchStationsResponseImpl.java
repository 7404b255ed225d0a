/*
 * Mutable FetchStationsResponse holding one list field, filled by setStations, by the Builder or
 * by copyFrom. Copying deep-copies the list and wraps each station in a new StationImpl, while
 * setStations keeps the caller's list reference. equals and hashCode depend only on that list. The
 * Builder mutates a single instance that build hands back directly.
 */
package ca.zenvazo.iheartradio.model.response;

import ca.zenvazo.iheartradio.model.Station;
import ca.zenvazo.iheartradio.model.StationImpl;

import com.google.j2objc.annotations.ObjectiveCName;
import com.dralanor.scratch.core.Validate;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("UnusedDeclaration")
public class FetchStationsResponseImpl implements FetchStationsResponse {

    /**
     * May be null, meaning no stations were set; equals, hashCode and deepCopyStations all handle
     * that case.
     */
    List<Station> stations;

    public FetchStationsResponseImpl() {
    }

    public FetchStationsResponseImpl(final FetchStationsResponse source) {
        copyFrom(source);
    }

    @Override
    public List<Station> stations() {
        return stations;
    }

    @ObjectiveCName("setStations:")
    public void setStations(final List<Station> stations) {
        this.stations = stations;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        // Requires the exact same class, so a subclass holding the same stations is never equal to
        // this.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        final FetchStationsResponse that = (FetchStationsResponse) o;

        // Null-safe: two null lists are equal; otherwise List.equals compares the elements in
        // order.
        if (stations() != null ? !stations().equals(that.stations()) : that.stations() != null) return false;

        return true;
    }

    @Override
    public int hashCode() {
        int result = 0;
        // With one field and result starting at 0, the hash is 31 * 0 + h = h, the list's own
        // hash, or 0 for a null list.
        result = 31 * result + (stations() != null ? stations().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "FetchStationsResponse{" +
                "stations=" + stations +
                '}';
    }


    /**
     * Null source gives null; otherwise null rows stay null and other rows become new StationImpl
     * objects at the same index, e.g. [a, null] gives [StationImpl(a), null].
     */
    private List<Station> deepCopyStations(final List<Station> source) {
        List<Station> copy = null;
        if (source != null) {
            copy = new ArrayList<>();
            for (final Station row : source) {
                copy.add(row == null ? null : new StationImpl(row));
            }
        }
        return copy;
    }

    
    @ObjectiveCName("copyFrom")
    public void copyFrom(final FetchStationsResponse source) {
        Validate.notNull(source);
        stations = deepCopyStations(source.stations());
    }



    /**
     * build returns the wrapped instance without copying, so two build calls yield the same object
     * and later builder calls change it.
     */
    public static class Builder {
        private final FetchStationsResponseImpl instance;

        public Builder() {
            instance = new FetchStationsResponseImpl();
        }

        @ObjectiveCName("builderFrom:")
        public Builder(final FetchStationsResponse source) {
            instance = new FetchStationsResponseImpl(source);
        }

        @ObjectiveCName("stations:")
        public Builder stations(final List<Station> stations) {
            instance.setStations(stations);
            return this;
        }

        public FetchStationsResponseImpl build() {
            return instance;
        }
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Starts from a deep copy of source, so builder changes leave the source's list untouched.
     */
    public static Builder builder(final FetchStationsResponse source) {
        return new Builder(source);
    }
}
