/*
 * Static helpers that apply Optional-style operations directly to possibly-null references, with
 * null meaning "empty".
 */
package unnamed;

import java.util.NoSuchElementException;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.function.Supplier;

import org.checkerframework.checker.nullness.qual.EnsuresNonNullIf;

/* Null-based counterparts of {@link java.util.Optional} operations */
public final class OptionalUtils {
    /**
     * Throws even when called through reflection, so no instance can ever exist.
     */
    private OptionalUtils() {
        throw new AssertionError("shouldn't be instantiated");
    }

    /**
     * A null input returns null without calling the predicate. Otherwise the value is kept only
     * when p accepts it.
     */
    public static <T> T filter(T t, Predicate<? super T> p) {
        if (t == null) {
            return null;
        }

        return (!p.test(t)) ? null : t;
    }

    public static <T> T orElseThrow(T t) {
        if (t == null) {
            throw new NoSuchElementException("No value present");
        }

        return t;
    }

    public static <T> void ifPresent(T t, Consumer<? super T> c) {
        if (t != null) {
            c.accept(t);
        }
    }

    /**
     * The result may be null if f returns null, which later helpers then treat as empty.
     */
    public static <T, U> U map(T t, Function<? super T, ? extends U> f) {
        if (t == null) {
            return null;
        }

        return f.apply(t);
    }

    /**
     * The supplier runs only when t is null, so costly defaults are never built needlessly.
     */
    public static <T> T orElseGet(T t, Supplier<? extends T> s) {
        return (t == null) ? s.get() : t;
    }

    /**
     * The generic X lets a checked exception from the supplier propagate with its own type.
     */
    public static <T, X extends Throwable> T orElseThrowBy(T t, Supplier<? extends X> s) throws X {
        if (t == null) {
            throw s.get();
        }

        return t;
    }

    /** @see java.util.Optional#isPresent()  */
    @EnsuresNonNullIf(expression = "#1", result = true)
    public static boolean isPresent(Object o) {
        // The annotation tells the nullness checker that the argument is non-null whenever this
        // returns true.
        return o != null;
    }

    /** @see java.util.Optional#orElse(Object)  */
    public static <T> T orElse(T t, T other) {
        return (t == null) ? other : t;
    }
}
