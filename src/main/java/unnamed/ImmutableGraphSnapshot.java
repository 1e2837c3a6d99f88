/*
 * Builds a fixed snapshot of a network. copyOf reuses an existing snapshot and copies any other
 * source once, at construction. The private constructor precomputes two ImmutableMaps from the
 * source, one holding each node's connections and one mapping each edge to a reference node. It
 * hands both maps, together with the source's configuration, to StandardNetwork. Each node's
 * connections object is chosen by whether the source is directed and whether it allows parallel
 * edges, so later queries read the copied maps rather than the source.
 */
package unnamed;

import com.google.common.annotations.Beta;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.Maps;
import com.google.errorprone.annotations.Immutable;

import java.util.Map;

@Beta
@Immutable(containerOf = {"N", "E"})
public final class ImmutableGraphSnapshot<N, E> extends StandardNetwork<N, E> {

    
    @Deprecated
    public static <N, E> ImmutableGraphSnapshot<N, E> asImmutable(
            ImmutableGraphSnapshot<N, E> graphSnapshot) {
        // Returns whatever GraphChecks.requireImmutable gives back for a value that is already
        // typed as a snapshot.
        return GraphChecks.requireImmutable(graphSnapshot);
    }

    
    public static <N, E> ImmutableGraphSnapshot<N, E> copyOf(NetworkSource<N, E> network) {
        // A source that is already a snapshot is returned as it is, with no copying; anything else
        // is copied node by node and edge by edge.
        return (network instanceof ImmutableGraphSnapshot)
                ? (ImmutableGraphSnapshot<N, E>) network
                : new ImmutableGraphSnapshot<>(network);
    }

    private ImmutableGraphSnapshot(NetworkSource<N, E> network) {
        super(
                NetworkBuilder.fromNetwork(network),
                ImmutableGraphSnapshot.<N, E>buildNodeToConnectionsMap(network),
                ImmutableGraphSnapshot.<N, E>buildEdgeToNodeMap(network));
    }


    private static <N, E> Map<N, Network<N, E>> buildNodeToConnectionsMap(
            NetworkSource<N, E> network) {
        ImmutableMap.Builder<N, Network<N, E>> nodeToConnectionsMap = ImmutableMap.builder();
        for (N node : network.nodes()) {
            nodeToConnectionsMap.put(node, buildNodeConnections(network, node));
        }
        return nodeToConnectionsMap.build();
    }

    private static <N, E> Network<N, E> buildNodeConnections(
            NetworkSource<N, E> network, N node) {
        if (network.isDirected()) {
            // In the directed case, Maps.OooOO0 is handed the in-edges with a function giving each
            // edge's source, and then the out-edges with a function giving each edge's target.
            Map<E, N> inEdgeMap = Maps.OooOO0(network.inEdges(node), edgeSourceFunction(network));
            Map<E, N> outEdgeMap = Maps.OooOO0(network.outEdges(node), edgeTargetFunction(network));
            // Edges that run from the node back to itself are counted here and passed on
            // separately as the self-loop count.
            int selfLoopCount = network.edgesConnecting(node, node).size();
            return network.allowsParallelEdges()
                    ? MultiNodeGraph.copyOf(inEdgeMap, outEdgeMap, selfLoopCount)
                    : BiMapGraph.copyOf(inEdgeMap, outEdgeMap, selfLoopCount);
        } else {
            // In the undirected case, each incident edge is paired with the node at its other end,
            // as seen from this node.
            Map<E, N> adjacentEdgeMap =
                    Maps.OooOO0(network.incidentEdges(node), edgeToAdjacentNode(network, node));
            return network.allowsParallelEdges()
                    ? MapBackedGraph.createFromMap(adjacentEdgeMap)
                    : UndirectedNodeMap.copyOf(adjacentEdgeMap);
        }
    }

    private static <N, E> Function2<E, N> edgeSourceFunction(NetworkSource<N, E> network) {
        return new Function2<E, N>() {
            @Override
            public N apply(E edge) {
                return network.incidentNodes(edge).source();
            }
        };
    }

    private static <N, E> Function2<E, N> edgeTargetFunction(NetworkSource<N, E> network) {
        return new Function2<E, N>() {
            @Override
            public N apply(E edge) {
                return network.incidentNodes(edge).target();
            }
        };
    }

    private static <N, E> Function2<E, N> edgeToAdjacentNode(
            NetworkSource<N, E> network, N node) {
        return new Function2<E, N>() {
            @Override
            public N apply(E edge) {
                return network.incidentNodes(edge).adjacentNode(node);
            }
        };
    }

    private static <N, E> Map<E, N> buildEdgeToNodeMap(NetworkSource<N, E> network) {
        ImmutableMap.Builder<E, N> edgeToReferenceNode = ImmutableMap.builder();
        for (E edge : network.edges()) {
            // Each edge is stored against the reference node of its endpoint pair.
            edgeToReferenceNode.put(
                    edge, network.incidentNodes(edge).referenceNode());
        }
        return edgeToReferenceNode.build();
    }

    @Override
    public ImmutableGraphView<N> nodes2() {
        // Wraps the inherited node view in an ImmutableGraphView before returning it.
        return new ImmutableGraphView<>(super.nodes2());
    }
}
