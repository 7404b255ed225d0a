/*
 * Mutable model holding one list of local events, the concrete LocalEventResponse that the mapper
 * fills from JSON. Instances come from the nested Builder, from the no-argument constructor plus
 * setEvents, or from the copy constructor, which goes through copyFrom to copy each element.
 * equals and hashCode look only at the list, so two instances holding equal lists compare equal.
 */
package ca.zenvazo.iheartradio.model.response;

import ca.zenvazo.iheartradio.model.LocalEvent;
import ca.zenvazo.iheartradio.model.LocalEventImpl;

import com.google.j2objc.annotations.ObjectiveCName;
import com.dralanor.scratch.core.Validate;

import java.util.ArrayList;
import java.util.List;

public class LocalEventResponseImpl implements LocalEventResponse {
    /**
     * Package-private and may be null; setEvents stores the caller's list as-is, while copyFrom
     * replaces it with a fresh ArrayList.
     */
    List<LocalEvent> events;

    public LocalEventResponseImpl() {
    }

    public LocalEventResponseImpl(LocalEventResponse objectToCopy) {
        copyFrom(objectToCopy);
    }

    @Override
    public List<LocalEvent> events() {
        return events;
    }

    @ObjectiveCName("setEvents:")
    public void setEvents(List<LocalEvent> events) {
        this.events = events;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        final LocalEventResponse that = (LocalEventResponse) o;
        // Null-safe comparison: true when both lists are null, or when both are non-null and
        // equal; the getClass check above means a subclass instance never equals this one.
        return !(events() != null ? !events().equals(that.events()) : that.events() != null);
    }

    @Override
    public int hashCode() {
        int result = 0;
        // Starting from 0, the result is simply the list's hashCode, or 0 for a null list, which
        // keeps it consistent with equals.
        result = 31 * result + (events() != null ? events().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "LocalEventResponse{" +
                "events=" + events +
                '}';
    }

    private List<LocalEvent> deepCopyEvents(final List<LocalEvent> value) {
        final List<LocalEvent> copy;
        if (value != null) {
            final List<LocalEvent> objectCopy = new ArrayList<LocalEvent>();
            for (final LocalEvent object : value) {
                // Each non-null event is wrapped in a new LocalEventImpl built from it, and null
                // entries stay null in place, so a source of [a, null, b] yields three entries.
                objectCopy.add(object != null ? new LocalEventImpl(object) : null);
            }
            copy = objectCopy;
        } else {
            copy = null;
        }
        return copy;
    }

    @ObjectiveCName("copyFrom")
    public void copyFrom(LocalEventResponse object) {
        Validate.notNull(object);
        this.events = deepCopyEvents(object.events());
    }

    public static Builder builder() {
        return new Builder();
    }

    public static Builder builder(LocalEventResponse model) {
        return new Builder(model);
    }

    public static class Builder {
        private final LocalEventResponseImpl instance;

        public Builder() {
            instance = new LocalEventResponseImpl();
        }

        @ObjectiveCName("builderFrom:")
        public Builder(LocalEventResponse objectToCopy) {
            instance = new LocalEventResponseImpl(objectToCopy);
        }

        @ObjectiveCName("events:")
        public Builder events(List<LocalEvent> value) {
            instance.setEvents(value);
            return this;
        }

        /**
         * Hands back the same instance on every call, so calling events after build also changes
         * objects already returned.
         */
        public LocalEventResponseImpl build() {
            return instance;
        }
    }
}
