/*
 * Predicate that also declares Guava-style apply alongside test, so implementers supply both;
 * callers of apply may discard its result.
 */
package unnamed;

import com.google.common.annotations.GwtCompatible;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.util.function.Predicate;

/**
 * A {@link Predicate} that also declares {@code apply}.
 */
@GwtCompatible
public interface PredicateWithApply<T> extends Predicate<T> {
    @CanIgnoreReturnValue
    boolean apply(T t);

    @Override
    boolean equals(Object obj);

    @Override
    boolean test(T t);
}
