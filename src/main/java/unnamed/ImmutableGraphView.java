/*
 * A read-only graph that forwards every query to its backing graph through ForwardingGraph. copyOf
 * returns an instance that is already of this type as it is. Any other NodeGraph is copied into a
 * ValueGraphImpl built from GraphBuilder.from, a per-node adjacency map, and the edge count.
 * buildAdjacency builds each node's adjacency from its successors and predecessors, or from its
 * neighbours, depending on the graph's self-loop setting.
 */
package unnamed;

import com.google.common.annotations.Beta;
import com.google.common.base.Functions;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.Maps;
import com.google.common.graph.GraphConstants;
import com.google.errorprone.annotations.Immutable;

import java.util.Map;

@Beta
@Immutable(containerOf = "N")
public class ImmutableGraphView<N> extends ForwardingGraph<N> {

    private final BackingGraph<N> delegate;

    public ImmutableGraphView(BackingGraph<N> delegate) {
        this.delegate = delegate;
    }

    public static <N> ImmutableGraphView<N> copyOf(NodeGraph<N> graph) {
        // Only an instance of this class skips the copy. Every other graph has each node's
        // adjacency rebuilt here.
        return (graph instanceof ImmutableGraphView)
                ? (ImmutableGraphView<N>) graph
                : new ImmutableGraphView<>(
                new ValueGraphImpl<>(
                        GraphBuilder.from(graph), buildAdjacencyMap(graph), graph.edges().size()));
    }

    @Deprecated
    public static <N> ImmutableGraphView<N> copyOfImmutable(ImmutableGraphView<N> graph) {
        // Returns the same object after a null check; nothing is copied.
        return Preconditions.checkNotNull(graph);
    }

    private static <N> ImmutableMap<N, AdjacencyMap<N, GraphConstants.Presence>> buildAdjacencyMap(
            NodeGraph<N> graph) {
        // One entry per node of the source graph, each holding that node's adjacency from
        // buildAdjacency.
        ImmutableMap.OooO0O0<N, AdjacencyMap<N, GraphConstants.Presence>> adjacencyMapBuilder = ImmutableMap.builder();
        for (N node : graph.nodes()) {
            adjacencyMapBuilder.OooO0o(node, buildAdjacency(graph, node));
        }
        return adjacencyMapBuilder.OooO00o();
    }

    private static <N> AdjacencyMap<N, GraphConstants.Presence> buildAdjacency(
            NodeGraph<N> graph, N node) {

        Function<Object, GraphConstants.Presence> presenceFunction = Functions.OooO0O0(GraphConstants.Presence.EDGE_EXISTS);

        final AdjacencyMap<N, GraphConstants.Presence> adjacency;

        // If the graph allows self-loops, adjacency is built from successors plus a predecessor
        // map through NodeValueMap.copyOf. Otherwise it is built from neighbours through
        // MapValueGraph.copyOf. In both cases the map values come from presenceFunction applied
        // through Maps.OooOO0.
        if (graph.allowsSelfLoops()) {
            final Map<N, GraphConstants.Presence> predecessorsMap =
                    Maps.OooOO0(graph.predecessorNodes(node), presenceFunction);
            adjacency = NodeValueMap.copyOf(graph.successors(node), predecessorsMap);
        } else {
            final Map<N, GraphConstants.Presence> adjacencyMap =
                    Maps.OooOO0(graph.neighbors(node), presenceFunction);
            adjacency = MapValueGraph.copyOf(adjacencyMap);
        }
        return adjacency;
    }

    @Override
    public BackingGraph<N> delegate() {
        return delegate;
    }
}
