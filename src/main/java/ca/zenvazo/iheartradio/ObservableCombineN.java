/*
 * Combines a list of observables of one type into a single observable. Its value is an NValue that
 * lists their latest results in the same order as the input list. NValue compares element by
 * element, so two combined values with equal elements in the same positions count as equal.
 */
package ca.zenvazo.iheartradio;

import com.dralanor.scratch.core.event.SCRATCHObservable;
import com.dralanor.scratch.core.event.SCRATCHObservableCombineTuple;
import com.dralanor.scratch.core.event.SCRATCHObservableImpl;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

public class ObservableCombineN<T> extends SCRATCHObservableCombineTuple<ObservableCombineN.NValue<T>> implements Serializable, SCRATCHObservableImpl.SubscriptionListener {

    public ObservableCombineN(List<SCRATCHObservable<T>> observables) {
        // The list becomes an array in the same order, so index i of the NValue always matches
        // observable i.
        super(true, observables.toArray(new SCRATCHObservable[observables.size()]));
    }

    @Override
    protected NValue<T> createCombinedResultFromArray(Object[] results) {
        // The cast to T[] is unchecked. Arrays.asList wraps the results array as a fixed-size list
        // view rather than copying it.
        return new NValue<T>(Arrays.asList((T[]) results));
    }

    public static class NValue<T> {
        private List<T> values;

        public NValue(List<T> values) {
            this.values = values;
        }

        public List<T> getValues() {
            return values;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            NValue<?> nValue = (NValue<?>) o;
            // Lists of different sizes are never equal. Same-sized lists are compared index by
            // index with equals, so elements of this list must be non-null.
            if (values.size() == nValue.getValues().size()) {
                for (int i = 0; i < values.size(); i++) {
                    if (!values.get(i).equals(nValue.values.get(i))) {
                        return false;
                    }
                }
                return true;
            }
            return false;
        }

        @Override
        public int hashCode() {
            // Folds element hashes with multiplier 31, starting from 0. For example, element
            // hashes 2 and 3 give 31*2+3 = 65. Equal NValues hash the same because they hold equal
            // elements in the same order.
            int result = 0;
            for (T value : values) {
                result = 31 * result + value.hashCode();
            }
            return result;
        }
    }
}
