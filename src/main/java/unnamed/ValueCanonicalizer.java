/*
 * Single-method contract that takes a value of type E and returns an E; callers may discard the
 * result.
 */
package unnamed;

import com.google.common.annotations.Beta;
import com.google.common.annotations.GwtIncompatible;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

@Beta
@GwtIncompatible
public interface ValueCanonicalizer<E> {

  @CanIgnoreReturnValue
  E canonicalize(E value);
}
