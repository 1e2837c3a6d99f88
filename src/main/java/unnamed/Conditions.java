/*
 * Static helpers behind ChainablePredicate: testAnd, testOr and testNot evaluate predicates on a
 * value, while negate, and and or wrap predicates in condition objects.
 */
package unnamed;

import java.util.Objects;

public final class Conditions {
    public static boolean testAnd(ChainablePredicate self, ChainablePredicate other, Object t) {
        // && short-circuits, so other is not tested when self is false; likewise || skips other
        // when self is true.
        return self.test(t) && other.test(t);
    }

    public static boolean testOr(ChainablePredicate self, ChainablePredicate other, Object t) {
        return self.test(t) || other.test(t);
    }

    public static boolean testNot(ChainablePredicate self, Object t) {
        return !self.test(t);
    }

    public static ChainablePredicate negate(ChainablePredicate self) {
        return new NotCondition(self);
    }

    public static ChainablePredicate and(ChainablePredicate self, ChainablePredicate other) {
        // A null other is rejected when combining, not later when the combined predicate is
        // tested.
        Objects.requireNonNull(other);
        return new AndCondition(self, other);
    }

    public static ChainablePredicate or(ChainablePredicate self, ChainablePredicate other) {
        Objects.requireNonNull(other);
        return new OrCondition(self, other);
    }
}
