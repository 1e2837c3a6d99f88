package unnamed;

import com.google.common.collect.Tables;

import java.util.function.BinaryOperator;

/**
 * Merge operator that hands both values to Tables and never returns normally.
 */
public final class TableMergeOperator implements BinaryOperator {

    public static final TableMergeOperator INSTANCE = new TableMergeOperator();

    @Override
    public final Object apply(Object a, Object b) {
        Tables.OooO0Oo(a, b);
        throw null;
    }

}
