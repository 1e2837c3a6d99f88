/*
 * Shared BinaryOperator whose apply passes both arguments to Maps.o000oOoO and then throws, never
 * returning a value normally.
 */
package unnamed;

import com.google.common.collect.Maps;

import java.util.function.BinaryOperator;

public final class UnsupportedMerger implements BinaryOperator {
    public static final UnsupportedMerger INSTANCE = new UnsupportedMerger();

    @Override
    public final Object apply(Object obj, Object obj2) {
        Maps.o000oOoO(obj, obj2);
        // In Java, throw null raises a NullPointerException.
        throw null;
    }
}
