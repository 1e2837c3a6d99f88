/*
 * Builds a fixed snapshot of a ValueGraph. copyOf reuses an existing immutable instance or copies
 * the source, giving each node an adjacency map whose edge values are read from the source.
 * ValueGraphImpl also receives the source's edge count, and createView wraps the snapshot.
 */
package unnamed;

import com.google.common.annotations.Beta;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.Maps;
import com.google.errorprone.annotations.Immutable;

/**
 * Error Prone treats this as immutable only as far as the N and V types are.
 */
@Beta
@Immutable(containerOf = {"N", "V"})
public final class ImmutableValueGraph<N, V> extends ValueGraphImpl<N, V> {
    private ImmutableValueGraph(ValueGraph<N, V> valueGraph) {
        super(GraphUtils.from(valueGraph), buildAdjacencyMap(valueGraph), valueGraph.edges().size());
    }

    @Deprecated
    public static <N, V> ImmutableValueGraph<N, V> immutableCopy(ImmutableValueGraph<N, V> immutableValueGraph) {
        // The argument is already immutable, so this only checks for null and returns the same
        // instance.
        return Preconditions.checkNotNull(immutableValueGraph);
    }

    public static <N, V> ImmutableValueGraph<N, V> copyOf(ValueGraph<N, V> valueGraph) {
        return valueGraph instanceof ImmutableValueGraph ? (ImmutableValueGraph) valueGraph : new ImmutableValueGraph<>(valueGraph);
    }

    // ImmutableMap keeps insertion order, so nodes keep the order given by valueGraph.nodes().
    private static <N, V> ImmutableMap<N, AdjacencyMap<N, V>> buildAdjacencyMap(ValueGraph<N, V> valueGraph) {
        ImmutableMap.Builder<N, AdjacencyMap<N, V>> builder = ImmutableMap.builder();
        for (N node : valueGraph.nodes()) {
            builder.put(node, buildAdjacency(valueGraph, node));
        }
        return builder.build();
    }

    private static <N, V> AdjacencyMap<N, V> buildAdjacency(final ValueGraph<N, V> valueGraph, final N n) {
        Function2<N, V> edgeValueFunction = new Function2<N, V>() {
            @Override
            public V apply(N other) {
                // Looks up the value on the edge from n to the other node, or null if there is
                // none.
                return valueGraph.edgeValueOrDefault(n, other, null);
            }
        };
        // Graphs allowing self loops get successors plus a predecessor value map built by
        // Maps.OooOO0; other graphs get a single map over the adjacent nodes.
        return valueGraph.allowsSelfLoops() ? NodeValueMap.copyOf(valueGraph.successors(n), Maps.OooOO0(valueGraph.predecessors(n), edgeValueFunction)) : MapValueGraph.copyOf(Maps.OooOO0(valueGraph.adjacentNodes(n), edgeValueFunction));
    }

    @Override
    public ImmutableGraphView<N> createView() {
        return new ImmutableGraphView<>(this);
    }
}
