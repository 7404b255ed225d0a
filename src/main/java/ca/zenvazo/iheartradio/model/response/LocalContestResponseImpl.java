/*
 * Mutable LocalContestResponse holding one list field, filled by setContests, by the Builder or by
 * copyFrom. Copying deep-copies the list and wraps each contest in a new LocalContestImpl, while
 * setContests keeps the caller's list reference. equals and hashCode depend only on that list. The
 * Builder mutates a single instance that build hands back directly.
 */
package ca.zenvazo.iheartradio.model.response;

import ca.zenvazo.iheartradio.model.LocalContest;
import ca.zenvazo.iheartradio.model.LocalContestImpl;

import com.google.j2objc.annotations.ObjectiveCName;
import com.dralanor.scratch.core.Validate;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("UnusedDeclaration")
public class LocalContestResponseImpl implements LocalContestResponse {

    /**
     * May be null, meaning no contests were set; equals, hashCode and deepCopyContests all handle
     * that case.
     */
    List<LocalContest> contests;

    public LocalContestResponseImpl() {
    }

    public LocalContestResponseImpl(final LocalContestResponse source) {
        copyFrom(source);
    }

    @Override
    public List<LocalContest> contests() {
        return contests;
    }

    @ObjectiveCName("setContests:")
    public void setContests(final List<LocalContest> contests) {
        this.contests = contests;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        // Requires the exact same class, so a subclass holding the same contests is never equal to
        // this.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        final LocalContestResponse that = (LocalContestResponse) o;

        // Null-safe: two null lists are equal; otherwise List.equals compares the elements in
        // order.
        if (contests() != null ? !contests().equals(that.contests()) : that.contests() != null) return false;

        return true;
    }

    @Override
    public int hashCode() {
        int result = 0;
        // With one field and result starting at 0, the hash is 31 * 0 + h = h, the list's own
        // hash, or 0 for a null list.
        result = 31 * result + (contests() != null ? contests().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "LocalContestResponse{" +
                "contests=" + contests +
                '}';
    }


    /**
     * Null source gives null; otherwise null rows stay null and other rows become new
     * LocalContestImpl objects at the same index, e.g. [a, null] gives [LocalContestImpl(a),
     * null].
     */
    private List<LocalContest> deepCopyContests(final List<LocalContest> source) {
        List<LocalContest> copy = null;
        if (source != null) {
            copy = new ArrayList<>();
            for (final LocalContest row : source) {
                copy.add(row == null ? null : new LocalContestImpl(row));
            }
        }
        return copy;
    }

    
    @ObjectiveCName("copyFrom")
    public void copyFrom(final LocalContestResponse source) {
        Validate.notNull(source);
        contests = deepCopyContests(source.contests());
    }



    /**
     * build returns the wrapped instance without copying, so two build calls yield the same object
     * and later builder calls change it.
     */
    public static class Builder {
        private final LocalContestResponseImpl instance;

        public Builder() {
            instance = new LocalContestResponseImpl();
        }

        @ObjectiveCName("builderFrom:")
        public Builder(final LocalContestResponse source) {
            instance = new LocalContestResponseImpl(source);
        }

        @ObjectiveCName("contests:")
        public Builder contests(final List<LocalContest> contests) {
            instance.setContests(contests);
            return this;
        }

        public LocalContestResponseImpl build() {
            return instance;
        }
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Starts from a deep copy of source, so builder changes leave the source's list untouched.
     */
    public static Builder builder(final LocalContestResponse source) {
        return new Builder(source);
    }
}
