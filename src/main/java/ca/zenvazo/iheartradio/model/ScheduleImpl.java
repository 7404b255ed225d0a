/*
 * Mutable implementation of Schedule. A station id and a list of shows are set directly or copied
 * from another Schedule. copyFrom, and so the copy constructor, deep-copies the shows list, while
 * setShows and the Builder keep the given list as it is. Equality and hashing cover both fields.
 */
package ca.zenvazo.iheartradio.model;

import com.google.j2objc.annotations.ObjectiveCName;
import com.dralanor.scratch.core.Validate;
import com.dralanor.scratch.model.mapping.SCRATCHSerializedName;

import java.util.ArrayList;
import java.util.List;

public class ScheduleImpl implements Schedule {

    String stationId;

    List<Show> shows;

    public ScheduleImpl() {
    }

    public ScheduleImpl(Schedule other) {
        copyFrom(other);
    }

    @Override
    @SCRATCHSerializedName("id_station")
    public String stationId() {
        return this.stationId;
    }

    @ObjectiveCName("setStationId:")
    public void setStationId(String value) {
        this.stationId = value;
    }

    @Override
    public List<Show> shows() {
        return this.shows;
    }

    @ObjectiveCName("setShows:")
    public void setShows(List<Show> value) {
        // Stores the caller's list reference without copying, so later changes to that list show
        // through shows().
        this.shows = value;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;

        Schedule that = (Schedule) obj;

        if (stationId() != null ? !stationId().equals(that.stationId()) : that.stationId() != null) return false;
        // Shows are compared with List.equals, which depends on order and on each Show's own
        // equals.
        return shows() != null ? shows().equals(that.shows()) : that.shows() == null;

    }

    @Override
    public int hashCode() {
        int result = 0;
        result = 31 * result + (stationId() != null ? stationId().hashCode() : 0);
        // Same 31-fold as the other models, starting from 0, with the list's hashCode folded in as
        // the second term.
        result = 31 * result + (shows() != null ? shows().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "Schedule{" +
                "stationId=" + stationId +
                ", shows=" + shows +

                '}';
    }

    /**
     * A null list stays null. Otherwise a new ArrayList is built in the same order, with each
     * non-null Show copied into a new ShowImpl and each null entry kept as null.
     */
    private List<Show> deepCopyShows(List<Show> other) {
        List<Show> list = null;

        if (other != null) {
            list = new ArrayList<>();
            for (Show object : other) {
                list.add(object == null ? null : new ShowImpl(object));
            }
        }

        return list;
    }

    @ObjectiveCName("copyFrom")
    public void copyFrom(Schedule other) {
        Validate.notNull(other);
        this.stationId = other.stationId();

        // The deep copy means later changes to the source list, or replacing its elements, leave
        // this instance's list unchanged.
        this.shows = deepCopyShows(other.shows());

    }

    public static Builder builder() {
        return new Builder();
    }

    public static Builder builder(Schedule other) {
        return new Builder(other);
    }

    /**
     * The builder used to build a Schedule
     */
    public static class Builder {

        private final ScheduleImpl instance;

        public Builder() {
            instance = new ScheduleImpl();
        }

        @ObjectiveCName("builderFrom:")
        public Builder(Schedule other) {
            instance = new ScheduleImpl(other);
        }

        @ObjectiveCName("stationId:")
        public Builder stationId(String value) {
            instance.setStationId(value);
            return this;
        }

        @ObjectiveCName("shows:")
        public Builder shows(List<Show> value) {
            // Unlike copyFrom, this shares the caller's list with the built Schedule.
            instance.setShows(value);
            return this;
        }

        /**
         * Returns the one instance held by the builder, so later builder calls still mutate it.
         */
        public ScheduleImpl build() {
            return instance;
        }
    }
}
