/*
 * Joins two PairConsumer instances into one: accept hands both arguments to
 * PairConsumers.acceptInOrder with first and second, and andThen extends the chain through
 * PairConsumers.compose.
 */
package unnamed;

/**
 * PairConsumer的链式实现，
 * 用来融合两个PairConsumer对象
 */
public final class BiConsumerChain implements PairConsumer {

    /**
     * Both parts are kept exactly as passed in; the constructor does no null check.
     */
    public final PairConsumer first;
    public final PairConsumer second;

    public BiConsumerChain(PairConsumer first, PairConsumer second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public PairConsumer andThen(PairConsumer after) {

        return PairConsumers.compose(this, after);
    }

    @Override
    public final void accept(Object t, Object u) {
        // This method does not decide how the two consumers run; acceptInOrder does.
        PairConsumers.acceptInOrder(first, second, t, u);
    }
}
