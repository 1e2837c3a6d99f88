/*
 * Static helpers that return a NodeGraph's successors or predecessor nodes for a key as an
 * Iterable.
 */
package unnamed;

public final class IterableBridgeKt {
    public static Iterable iterateFirst(NodeGraph $receiver, Object key) {
        return $receiver.successors(key);
    }

    public static Iterable iterateSecond(NodeGraph $receiver, Object key) {
        return $receiver.predecessorNodes(key);
    }
}
