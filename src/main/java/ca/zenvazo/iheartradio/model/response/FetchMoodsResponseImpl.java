/*
 * Mutable response model holding one list of moods. Setting it through the setter or Builder keeps
 * the caller's list reference, whereas copying from another response builds a fresh list with each
 * element rewrapped. Equality and hashing follow the list's own, with null matching null.
 */
package ca.zenvazo.iheartradio.model.response;

import ca.zenvazo.iheartradio.model.Mood;
import ca.zenvazo.iheartradio.model.MoodImpl;

import com.google.j2objc.annotations.ObjectiveCName;
import com.dralanor.scratch.core.Validate;

import java.util.ArrayList;
import java.util.List;

public class FetchMoodsResponseImpl implements FetchMoodsResponse {
    List<Mood> moods;

    public FetchMoodsResponseImpl() {
    }

    public FetchMoodsResponseImpl(FetchMoodsResponse source) {
        copyFrom(source);
    }

    @Override
    public List<Mood> moods() {
        return moods;
    }

    @ObjectiveCName("setMoods:")
    public void setMoods(final List<Mood> moods) {
        this.moods = moods;
    }

    @Override
    public boolean equals(Object other) {
        boolean result = false;
        if (this == other) {
            result = true;
        } else if ((other != null) && (getClass() == other.getClass())) {
            FetchMoodsResponse typedOther = (FetchMoodsResponse) other;
            result = (((moods() != null) ? moods().equals(typedOther.moods()) : (typedOther.moods() == null))
            );
        }
        return result;
    }

    @Override
    public int hashCode() {
        int result = 0;
        // The hash reduces to the moods list's hash, or 0 when it is null, because 31 times the
        // initial 0 adds nothing.
        result = 31 * result + ((moods() != null) ? moods().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "FetchMoodsResponse{" +
                "moods=" + moods +
                '}';
    }

    /**
     * Null in, null out; otherwise each non-null mood is replaced by a new MoodImpl constructed
     * from it and null entries are kept in place, preserving order and length.
     */
    private List<Mood> deepCopyMoodList(List<Mood> source) {
        List<Mood> copy = null;

        if (source != null) {
            copy = new ArrayList<>();

            for (Mood m : source) {
                copy.add((m == null) ? null : new MoodImpl(m));
            }
        }

        return copy;
    }

    @ObjectiveCName("copyFrom")
    public void copyFrom(FetchMoodsResponse source) {
        Validate.notNull(source);
        moods = deepCopyMoodList(source.moods());
    }

    public static Builder builder() {
        return new Builder();
    }

    public static Builder builder(FetchMoodsResponse source) {
        return new Builder(source);
    }

    public static class Builder {
        private final FetchMoodsResponseImpl instance;

        public Builder() {
            instance = new FetchMoodsResponseImpl();
        }

        @ObjectiveCName("builderFrom:")
        public Builder(FetchMoodsResponse source) {
            instance = new FetchMoodsResponseImpl(source);
        }

        @ObjectiveCName("moods:")
        public Builder moods(List<Mood> moods) {
            instance.setMoods(moods);
            return this;
        }
        /**
         * Returns the same instance on every call, not a snapshot.
         */
        public FetchMoodsResponseImpl build() {
            return instance;
        }
    }
}
