/*
 * Mutable FetchScheduleResponse holding one list field, filled by setSchedules, by the Builder or
 * by copyFrom. Copying deep-copies the list and wraps each schedule in a new ScheduleImpl, while
 * setSchedules keeps the caller's list reference. equals and hashCode depend only on that list.
 * The Builder mutates a single instance that build hands back directly.
 */
package ca.zenvazo.iheartradio.model.response;

import ca.zenvazo.iheartradio.model.Schedule;
import ca.zenvazo.iheartradio.model.ScheduleImpl;

import com.google.j2objc.annotations.ObjectiveCName;
import com.dralanor.scratch.core.Validate;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("UnusedDeclaration")
public class FetchScheduleResponseImpl implements FetchScheduleResponse {

    /**
     * May be null, meaning no schedules were set; equals, hashCode and deepCopySchedules all
     * handle that case.
     */
    List<Schedule> schedules;

    public FetchScheduleResponseImpl() {
    }

    public FetchScheduleResponseImpl(final FetchScheduleResponse source) {
        copyFrom(source);
    }

    @Override
    public List<Schedule> schedules() {
        return schedules;
    }

    @ObjectiveCName("setSchedules:")
    public void setSchedules(final List<Schedule> schedules) {
        this.schedules = schedules;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        // Requires the exact same class, so a subclass holding the same schedules is never equal
        // to this.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        final FetchScheduleResponse that = (FetchScheduleResponse) o;

        // Null-safe: two null lists are equal; otherwise List.equals compares the elements in
        // order.
        if (schedules() != null ? !schedules().equals(that.schedules()) : that.schedules() != null) return false;

        return true;
    }

    @Override
    public int hashCode() {
        int result = 0;
        // With one field and result starting at 0, the hash is 31 * 0 + h = h, the list's own
        // hash, or 0 for a null list.
        result = 31 * result + (schedules() != null ? schedules().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "FetchScheduleResponse{" +
                "schedules=" + schedules +
                '}';
    }


    /**
     * Null source gives null; otherwise null rows stay null and other rows become new ScheduleImpl
     * objects at the same index, e.g. [a, null] gives [ScheduleImpl(a), null].
     */
    private List<Schedule> deepCopySchedules(final List<Schedule> source) {
        List<Schedule> copy = null;
        if (source != null) {
            copy = new ArrayList<>();
            for (final Schedule row : source) {
                copy.add(row == null ? null : new ScheduleImpl(row));
            }
        }
        return copy;
    }

    
    @ObjectiveCName("copyFrom")
    public void copyFrom(final FetchScheduleResponse source) {
        Validate.notNull(source);
        schedules = deepCopySchedules(source.schedules());
    }



    /**
     * build returns the wrapped instance without copying, so two build calls yield the same object
     * and later builder calls change it.
     */
    public static class Builder {
        private final FetchScheduleResponseImpl instance;

        public Builder() {
            instance = new FetchScheduleResponseImpl();
        }

        @ObjectiveCName("builderFrom:")
        public Builder(final FetchScheduleResponse source) {
            instance = new FetchScheduleResponseImpl(source);
        }

        @ObjectiveCName("schedules:")
        public Builder schedules(final List<Schedule> schedules) {
            instance.setSchedules(schedules);
            return this;
        }

        public FetchScheduleResponseImpl build() {
            return instance;
        }
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Starts from a deep copy of source, so builder changes leave the source's list untouched.
     */
    public static Builder builder(final FetchScheduleResponse source) {
        return new Builder(source);
    }
}
