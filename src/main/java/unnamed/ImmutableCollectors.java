/*
 * Supplies Stream collectors that gather elements into Guava immutable lists, sets, maps, bimaps,
 * sorted sets, sorted maps, range maps and range sets. Each collector starts a Guava builder and
 * adds every element to it. For parallel streams it merges partial builders with combine, and it
 * calls build once at the end. The list, set and range set collectors take no arguments, so one
 * shared instance of each is handed out by cast; the rest capture caller functions and are made
 * per call.
 */
package unnamed;

import com.google.common.annotations.GwtCompatible;
import com.google.common.annotations.GwtIncompatible;
import com.google.common.collect.ImmutableBiMap;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableRangeMap;
import com.google.common.collect.ImmutableRangeSet;
import com.google.common.collect.ImmutableSet;
import com.google.common.collect.ImmutableSortedMap;
import com.google.common.collect.ImmutableSortedSet;
import com.google.common.collect.Range;

import java.util.Comparator;
import java.util.function.Function;
import java.util.stream.Collector;

@GwtCompatible
public final class ImmutableCollectors {

    /**
     * Holds only builder method references and no per-call state, so one instance can serve every
     * element type through the cast in toImmutableList.
     */
    private static final Collector<Object, ?, ImmutableList<Object>> LIST_COLLECTOR =
            java.util.stream.Collector.of(
                    ImmutableList::builder,
                    ImmutableList.Builder::add,
                    ImmutableList.Builder::combine,
                    ImmutableList.Builder::build);

    /**
     * Guava's set builder drops repeats and keeps first-arrival order, so a stream of a, b, a
     * collects to [a, b].
     */
    private static final Collector<
            Object,
            ?,
            ImmutableSet<Object>
            >
            SET_COLLECTOR =
            java.util.stream.Collector.of(
                    ImmutableSet::builder,
                    ImmutableSet.Builder::add,
                    ImmutableSet.Builder::combine,
                    ImmutableSet.Builder::build);

    
    /**
     * Each element yields one key and one value, and Guava rejects repeated keys at build. Keying
     * "a" and "b" by length gives key 1 twice, so build throws IllegalArgumentException.
     */
    public static <T, K, V> Collector<T, ?, ImmutableMap<K, V>> toImmutableMap(Function<? super T, ? extends K> keyFunction, Function<? super T, ? extends V> valueFunction) {
        Preconditions.checkNotNull(keyFunction);
        Preconditions.checkNotNull(valueFunction);

        return Collector.of(
                ImmutableMap.Builder::new,
                (builder, element) -> builder.put(keyFunction.apply(element), valueFunction.apply(element)),
                ImmutableMap.Builder::combine,
                ImmutableMap.Builder::build);
    }

    
    /**
     * A bimap also needs distinct values, so two elements with different keys but equal values
     * make build throw as well.
     */
    public static <T, K, V> Collector<T, ?, ImmutableBiMap<K, V>> toImmutableBiMap(Function<? super T, ? extends K> keyFunction, Function<? super T, ? extends V> valueFunction) {
        Preconditions.checkNotNull(keyFunction);
        Preconditions.checkNotNull(valueFunction);

        return Collector.of(
                ImmutableBiMap.Builder::new,
                (builder, element) -> builder.put(keyFunction.apply(element), valueFunction.apply(element)),
                ImmutableBiMap.Builder::combine,
                ImmutableBiMap.Builder::build);
    }

    @SuppressWarnings("unchecked")
    public static <E> Collector<E, ?, ImmutableList<E>> toImmutableList() {
        return (Collector) LIST_COLLECTOR;
    }

    /**
     * Kept out of GWT builds, like the range set collector. Guava's range map build throws when
     * ranges overlap, so keys [1..5] and [3..8] fail.
     */
    @GwtIncompatible
    public static <T, K extends Comparable<? super K>, V> Collector<T, ?, ImmutableRangeMap<K, V>> toImmutableRangeMap(Function<? super T, Range<K>> keyFunction, Function<? super T, ? extends V> valueFunction) {
        Preconditions.checkNotNull(keyFunction);
        Preconditions.checkNotNull(valueFunction);
        return Collector.of(
                ImmutableRangeMap::builder,
                (builder, element) -> builder.put(keyFunction.apply(element), valueFunction.apply(element)),
                ImmutableRangeMap.Builder::combine,
                ImmutableRangeMap.Builder::build);
    }

    /**
     * Typed with raw Comparable so this one instance can be cast to any Comparable element type by
     * toImmutableRangeSet.
     */
    @GwtIncompatible
    private static final Collector<
            Range<Comparable>,
            ?,
            ImmutableRangeSet<Comparable>
            >
            RANGE_SET_COLLECTOR =
            java.util.stream.Collector.of(
                    ImmutableRangeSet::builder,
                    ImmutableRangeSet.Builder::add,
                    ImmutableRangeSet.Builder::combine,
                    ImmutableRangeSet.Builder::build);


    @GwtIncompatible
    @SuppressWarnings("unchecked")

    public static <E extends Comparable<? super E>> Collector<Range<E>, ?, ImmutableRangeSet<E>> toImmutableRangeSet() {
        return (Collector) RANGE_SET_COLLECTOR;
    }

    @SuppressWarnings("unchecked")
    public static <E> Collector<E, ?, ImmutableSet<E>> toImmutableSet() {
        return (Collector) SET_COLLECTOR;
    }

    
    /**
     * The comparator sets both order and sameness, so with a case-insensitive comparator "B" and
     * "b" count as one element.
     */
    public static <E> Collector<E, ?, ImmutableSortedSet<E>> toImmutableSortedSet(Comparator<? super E> comparator) {
        Preconditions.checkNotNull(comparator);
        return Collector.of(
                () -> new ImmutableSortedSet.Builder<E>(comparator),
                ImmutableSortedSet.Builder::add,
                ImmutableSortedSet.Builder::combine,
                ImmutableSortedSet.Builder::build);
    }

    
    /**
     * Keys that the comparator ranks equal make build throw. UNORDERED is declared because the
     * result is sorted by the comparator whatever the stream's encounter order.
     */
    public static <T, K, V> Collector<T, ?, ImmutableSortedMap<K, V>> toImmutableSortedMap(Comparator<? super K> comparator, Function<? super T, ? extends K> keyFunction, Function<? super T, ? extends V> valueFunction) {
        Preconditions.checkNotNull(comparator);
        Preconditions.checkNotNull(keyFunction);
        Preconditions.checkNotNull(valueFunction);

        return Collector.of(
                () -> new ImmutableSortedMap.Builder<K, V>(comparator),
                (builder, element) -> builder.put(keyFunction.apply(element), valueFunction.apply(element)),
                ImmutableSortedMap.Builder::combine,
                ImmutableSortedMap.Builder::build, Collector.Characteristics.UNORDERED);
    }
}
