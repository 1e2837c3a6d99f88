/*
 * Keeps every node's NodeConnections in a NodeMap keyed by node, or in a SortedNodeMap when the
 * supplied map is a TreeMap. Per-node queries go through requireConnections, which rejects unknown
 * nodes. hasEdgeConnecting and edgeValueOrDefault look nodes up directly and answer false or the
 * default instead of throwing. The node map and edge count come from the builder or from the
 * caller of the second constructor.
 */
package unnamed;

import com.google.common.graph.ElementOrder;
import com.google.common.graph.Graphs;

import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import static unnamed.Checks.checkNotNull;

/**
 * Value graph that keeps the connections of each node in a node map.
 */
public class ValueGraphImpl<N, V> extends AbstractGraph2<N, V> {
    private final boolean allowsSelfLoops;
    private final boolean directed;
    private final ElementOrder<N> nodeOrder;
    /**
     * edgeCount is a separate public field, so code that changes the connections must update it
     * too.
     */
    public final NodeMap<N, NodeConnections<N, V>> nodeConnections;
    public long edgeCount;

    public ValueGraphImpl(GraphBuilder<? super N> builder) {
        this(
                builder,
                builder.nodeOrder.OooO0OO(builder.expectedNodeCount.or(10)),
                /* edgeCount = */ 0L);
    }

    /**
     * Creates a new instance with the specified properties and maps.
     *
     * @param builder      builder of the graph
     * @param nodeConnections the map from node to its connections
     * @param edgeCount    the number of edges in the graph
     */
    public ValueGraphImpl(
            GraphBuilder<? super N> builder,
            Map<N, NodeConnections<N, V>> nodeConnections,
            long edgeCount) {
        this.allowsSelfLoops = builder.directed;
        this.directed = builder.allowsSelfLoops;
        this.nodeOrder = builder.nodeOrder.OooO00o();
        this.nodeConnections =
                (nodeConnections instanceof TreeMap)
                        ? new SortedNodeMap<>(nodeConnections)
                        : new NodeMap<>(nodeConnections);
        this.edgeCount = Graphs.OooO0OO(edgeCount);
    }

    @Override
    public boolean isDirected() {
        return directed;
    }

    @Override
    public Iterable successors(Object node) {
        // Raw-typed bridge that casts without checks and delegates, so an unknown node fails in
        // requireConnections.
        return successorsOf((N) node);
    }

    @Override
    public Iterable predecessors(Object node) {
        return predecessorsOf((N) node);
    }

    @Override
    public boolean hasEdgeConnecting(N nodeU, N nodeV) {
        checkNotNull(nodeU);
        checkNotNull(nodeV);
        NodeConnections<N, V> connectionsU = nodeConnections.get(nodeU);
        return connectionsU != null && connectionsU.predecessors().contains(nodeV);
    }

    @Override
    public boolean allowsSelfLoops() {
        return allowsSelfLoops;
    }

    @Override
    public ElementOrder<N> nodeOrder() {
        return nodeOrder;
    }

    @Override
    public Set<N> adjacentNodes(N node) {
        return requireConnections(node).adjacentNodes();
    }

    @Override
    public Set<N> nodes() {
        return nodeConnections.keySet();
    }

    @Override
    public V edgeValueOrDefault(N nodeU, N nodeV, V defaultValue) {
        checkNotNull(nodeU);
        checkNotNull(nodeV);

        NodeConnections<N, V> connectionsU = nodeConnections.get(nodeU);
        // No exception for an absent nodeU. A missing node, a missing edge and an edge whose value
        // comes back null all yield defaultValue.
        V value = (connectionsU == null) ? null : connectionsU.valueFor(nodeV);
        return value == null ? defaultValue : value;
    }

    public final NodeConnections<N, V> requireConnections(N node) {
        NodeConnections<N, V> connections = nodeConnections.get(node);
        // Null is checked only after the lookup misses, so a null node fails checkNotNull instead
        // of getting the not-in-graph message.
        if (connections == null) {
            checkNotNull(node);
            throw new IllegalArgumentException("Node " + node + " is not an element of this graph.");
        }
        return connections;
    }

    @Override
    public long edgeCount() {
        return edgeCount;
    }

    /**
     * Plain membership test; unlike requireConnections, it never throws for an absent non-null
     * node.
     */
    public final boolean containsNode(N node) {
        return nodeConnections.containsKey(node);
    }

    @Override
    public Set<N> successorsOf(N node) {
        return requireConnections(node).successors();
    }

    @Override
    public Set<N> predecessorsOf(N node) {
        return requireConnections(node).predecessors();
    }
}
