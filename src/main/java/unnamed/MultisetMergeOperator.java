/*
 * Shared stateless BinaryOperator that passes both arguments to Multisets.OooOOOo and returns the
 * first argument, so it can serve as a merge or reduce step.
 */
package unnamed;

import com.google.common.collect.Multisets;

import java.util.function.BinaryOperator;

public final class MultisetMergeOperator implements BinaryOperator {
    public static final MultisetMergeOperator INSTANCE = new MultisetMergeOperator();

    @Override
    public final Object apply(Object obj, Object obj2) {
        Multiset multiset = (Multiset) obj;
        Multisets.OooOOOo(multiset, (Multiset) obj2);
        return multiset;
    }
}
