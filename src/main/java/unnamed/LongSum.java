package unnamed;

import java.util.function.LongBinaryOperator;

/**
 * Adds two {@code long} values.
 */
public final class LongSum implements LongBinaryOperator {

    public static final LongSum INSTANCE = new LongSum();

    /**
     * Applies this function to the given input values.
     *
     * @param left  the first operand to the operation
     * @param right the second operand to the operation
     * @return the output value
     */
    @Override
    public final long applyAsLong(final long left, final long right) {
        return left + right;
    }
}
