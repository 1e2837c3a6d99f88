package unnamed;

import com.google.common.annotations.GwtIncompatible;

import java.util.concurrent.atomic.AtomicReference;
import java.util.concurrent.atomic.AtomicReferenceArray;

/**
 * A utility class to help in the construction of {@link AtomicReference} objects.
 */
@GwtIncompatible
public final class AtomicReferences {
  private AtomicReferences() {}

  /** Returns an empty {@link AtomicReference}. */
  public static <V> AtomicReference<V> newAtomicReference() {
    return new AtomicReference<V>();
  }

  /** Returns a new {@link AtomicReference} with an initial value. */
  public static <V> AtomicReference<V> newAtomicReferenceOf(V initialValue) {
    return new AtomicReference<V>(initialValue);
  }
  
  /** Returns a new empty {@link AtomicReferenceArray}. */
  public static <E> AtomicReferenceArray<E> newAtomicReferenceArray(int length) {
    return new AtomicReferenceArray<E>(length);
  }
  
  /** 
   * Returns a new {@link AtomicReferenceArray} holding the elements of the given array.
   */
  public static <E> AtomicReferenceArray<E> newAtomicReferenceArrayOf(E[] array) {
    return new AtomicReferenceArray<E>(array);
  }
}
