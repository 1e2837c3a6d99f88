/*
 * Exposes a graph node's successors, or its predecessor nodes, as a plain Iterable by delegating
 * straight to BaseGraph.
 */
package unnamed;

public final class IterablesKt {
    public static Iterable toIterable(BaseGraph baseGraph, Object n) {
        return baseGraph.successors(n);
    }

    public static Iterable toIterableAlt(BaseGraph baseGraph, Object n) {
        return baseGraph.predecessorNodes(n);
    }
}
