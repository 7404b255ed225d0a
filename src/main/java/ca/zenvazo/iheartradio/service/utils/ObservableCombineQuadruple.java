/*
 * Merges four observables into one whose values are QuadrupleValue objects. Both constructors hand
 * the four sources, in order, to SCRATCHObservableCombineTuple, which passes an array of their
 * results to createCombinedResultFromArray. Slot i of that array is read as the type of the i-th
 * source. QuadrupleValue is an immutable holder whose equality and hash cover all four slots and
 * accept nulls.
 */
package ca.zenvazo.iheartradio.service.utils;

import com.dralanor.scratch.core.event.SCRATCHObservable;
import com.dralanor.scratch.core.event.SCRATCHObservableCombineTuple;
import com.dralanor.scratch.core.event.SCRATCHObservableImpl;
import com.dralanor.scratch.core.operation.SCRATCHDispatchQueue;

import java.io.Serializable;

public class ObservableCombineQuadruple<T1, T2, T3, T4> extends SCRATCHObservableCombineTuple<ObservableCombineQuadruple.QuadrupleValue<T1, T2, T3, T4>> implements Serializable, SCRATCHObservableImpl.SubscriptionListener {

  public ObservableCombineQuadruple(SCRATCHObservable<T1> s1, SCRATCHObservable<T2> s2, SCRATCHObservable<T3> s3, SCRATCHObservable<T4> s4) {
    // Same as the five-argument constructor, with a null dispatch queue.
    this(null, s1, s2, s3, s4);
  }

  public ObservableCombineQuadruple(SCRATCHDispatchQueue dispatchQueue, SCRATCHObservable<T1> s1, SCRATCHObservable<T2> s2, SCRATCHObservable<T3> s3, SCRATCHObservable<T4> s4) {
    super(true, dispatchQueue, s1, s2, s3, s4);
  }

  @Override
  protected QuadrupleValue<T1, T2, T3, T4> createCombinedResultFromArray(final Object[] results) {
    // The unchecked casts rely on the array order matching s1 to s4. Through erasure, a value of
    // the wrong type fails only later, where a caller uses it as T1 to T4.
    return new QuadrupleValue<>((T1) results[0], (T2) results[1], (T3) results[2], (T4) results[3]);
  }

  public static class QuadrupleValue<T1,T2,T3, T4> implements Serializable {
    private final T1 first;
    private final T2 second;
    private final T3 third;
    private final T4 fourth;

    public QuadrupleValue(T1 first, T2 second, T3 third, T4 fourth) {
      this.first = first;
      this.second = second;
      this.third = third;
      this.fourth = fourth;
    }

    public T1 first() {
      return first;
    }

    public T2 second() {
      return second;
    }

    public T3 third() {
      return third;
    }

    public T4 fourth() {
      return fourth;
    }

    @Override
    public String toString() {
      return "TripleValue{" +
          "first=" + first +
          ", second=" + second +
          ", third=" + third +
          ", fourth=" + fourth +
          '}';
    }

    @Override
    public boolean equals(Object o) {
      if (this == o) return true;
      // The class must match exactly, so an instance of a subclass never equals a plain
      // QuadrupleValue.
      if (o == null || getClass() != o.getClass()) return false;

      QuadrupleValue<?, ?, ?, ?> that = (QuadrupleValue<?, ?, ?, ?>) o;

      // A null field equals only a null field; otherwise this side's equals decides.
      if (first != null ? !first.equals(that.first) : that.first != null) return false;
      if (second != null ? !second.equals(that.second) : that.second != null) return false;
      if (third != null ? !third.equals(that.third) : that.third != null) return false;
      return fourth != null ? fourth.equals(that.fourth) : that.fourth == null;

    }

    @Override
    public int hashCode() {
      // Null slots contribute 0, so four nulls hash to 0, consistent with equals treating them as
      // equal.
      int result = first != null ? first.hashCode() : 0;
      result = 31 * result + (second != null ? second.hashCode() : 0);
      result = 31 * result + (third != null ? third.hashCode() : 0);
      result = 31 * result + (fourth != null ? fourth.hashCode() : 0);
      return result;
    }
  }
}
