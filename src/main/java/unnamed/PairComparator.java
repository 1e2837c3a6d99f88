/*
 * Before/after test over pairs of KotlinType values, with DEFAULT taken from
 * FloatingViewContract.Companion2.getDefault() when the interface initializes, plus a nested
 * TypeDescriptor matcher.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public interface PairComparator {
    boolean isBefore(@NotNull KotlinType first, @NotNull KotlinType second);

    boolean isAfter(@NotNull KotlinType first, @NotNull KotlinType second);

    PairComparator DEFAULT = FloatingViewContract.Companion2.getDefault();

    public interface Matcher2 {
        boolean matches(@NotNull TypeDescriptor item, @NotNull TypeDescriptor candidate);
    }
}
