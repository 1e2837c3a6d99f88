/*
 * Helpers that decide whether an iterable is ordered by a given comparator. comparatorOrNatural
 * treats a sorted set with no comparator as using Ordering.natural(), and hasSameComparator relies
 * on it so that such sets match a natural-order argument.
 */
package unnamed;

import com.google.common.annotations.GwtCompatible;
import com.google.common.collect.Ordering;

import java.util.Comparator;
import java.util.SortedSet;

@GwtCompatible
public final class ComparatorUtils {
    private ComparatorUtils() {}

    public static <E> Comparator<? super E> comparatorOrNatural(SortedSet<E> sortedSet) {
        Comparator<? super E> comparator = sortedSet.comparator();
        return comparator == null ? (Comparator) Ordering.natural() : comparator;
    }

    /**
     * Only SortedSet and OrderedIterable carry a known order, so any other iterable returns false
     * even if its elements happen to be sorted. The match uses equals, not identity.
     */
    public static boolean hasSameComparator(Comparator<?> comparator, Iterable<?> elements) {
        Checks.checkNotNull(comparator);
        Checks.checkNotNull(elements);
        Comparator<?> comparator2;
        if (elements instanceof SortedSet) {
            SortedSet<?> sortedSet = (SortedSet<?>) elements;
            comparator2 = comparatorOrNatural(sortedSet);
        } else if (elements instanceof OrderedIterable) {
            OrderedIterable<?> sortedDelegate = (OrderedIterable<?>) elements;
            comparator2 = sortedDelegate.comparator();
        } else {
            return false;
        }
        return comparator.equals(comparator2);
    }
}
