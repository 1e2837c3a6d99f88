/*
 * Read-only graph view backed by two maps: nodeConnections holds each node's NodeConnections, and
 * edgeNodes maps each edge to one of its endpoints. Edge queries resolve that stored endpoint
 * first, then ask its connections for the opposite end. Node queries go through connectionsOf,
 * which turns a missing key into IllegalArgumentException. The flags and element orders are copied
 * from the NetworkConfig once at construction and held in final fields.
 */
package unnamed;

import com.google.common.collect.ImmutableSet;
import com.google.common.graph.ElementOrder;

import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public class MapBackedNetwork<N, E> extends BaseNetwork<N, E> {
	private final boolean allowsParallelEdges;
	private final boolean allowsSelfLoops;
	private final ElementOrder<N> nodeOrder;
	private final ElementOrder<E> edgeOrder;
	public final ElementMap<N, NodeConnections<N, E>> nodeConnections;
	public final ElementMap<E, N> edgeNodes;
	private final boolean directed;

    /**
     * Sizes the backing maps from the config's expected counts, using 10 nodes and 20 edges when
     * no count was given.
     */
    public MapBackedNetwork(NetworkConfig<? super N, ? super E> builder) {
        this(
                builder,
                builder.nodeOrder.<N, NodeConnections<N, E>>createMap(builder.expectedNodeCount.or(10)),
                builder.edgeOrder.<E, N>createMap(builder.expectedEdgeCount.or(20)));
    }

    public MapBackedNetwork(
            NetworkConfig<? super N, ? super E> builder,
            Map<N, NodeConnections<N, E>> nodeConnections,
            Map<E, N> edgeNodes) {
        this.directed = builder.directed;
        this.allowsParallelEdges = builder.allowsParallelEdges;
        this.allowsSelfLoops = builder.allowsSelfLoops;
        this.nodeOrder = (ElementOrder<N>) builder.nodeOrder.cast();
        this.edgeOrder = (ElementOrder<E>) builder.edgeOrder.cast();
        // Sorted node maps get the caching variant
        this.nodeConnections =
                (nodeConnections instanceof TreeMap)
                        ? new RecentEntryCache<N, NodeConnections<N, E>>(nodeConnections)
                        : new ElementMap<N, NodeConnections<N, E>>(nodeConnections);
        this.edgeNodes = new ElementMap<E, N>(edgeNodes);
    }

	/**
	 * On a lookup miss it first runs the not-null check on node, then throws
	 * IllegalArgumentException naming it. The per-node queries below all depend on this for
	 * unknown nodes.
	 */
	public final NodeConnections<N, E> connectionsOf(N node) {
		NodeConnections<N, E> connections = nodeConnections.get(node);
		if (connections == null) {
			Checks.checkNotNull(node);
			throw new IllegalArgumentException(String.format("Node %s is not an element of this graph.", node));
		}
		return connections;
	}

	public final N incidentNodeOf(E edge) {
		N node = edgeNodes.get(edge);
		if (node == null) {
			Checks.checkNotNull(edge);
			throw new IllegalArgumentException(String.format("Edge %s is not an element of this graph.", edge));
		}
		return node;
	}

	@Override
	public Set<N> nodes() {
		return nodeConnections.keySet();
	}


	@Override
	public boolean allowsParallelEdges2() {
		return allowsParallelEdges;
	}

	@Override
	public boolean isDirected() {
		return directed;
	}

	@Override
	public ElementOrder<N> nodeOrder() {
		return nodeOrder;
	}

	@Override
	public ElementOrder<E> edgeOrder() {
		return edgeOrder;
	}

	@Override
	public Set<E> edges() {
		return edgeNodes.keySet();
	}

	/**
	 * edgeNodes stores one endpoint U, and the other endpoint comes from U's connections. An
	 * unknown edge therefore fails in incidentNodeOf before the second lookup happens.
	 */
	@Override
	public NodePair<N> incidentNodes(E edge) {
		N nodeU = incidentNodeOf(edge);
		N nodeV = nodeConnections.get(nodeU).incidentNode(edge);
		return NodePair.of(this, nodeU, nodeV);
	}

	@Override
	public Set<N> adjacentNodes(N node) {
		return connectionsOf(node).sinkNodes();
	}


	@Override
	public Set<N> predecessors(N node) {
		return connectionsOf(node).sourceNodes();
	}

	@Override
	public Set<N> successors(N node) {
		return connectionsOf(node).nodes();
	}

	@Override
	public Set<E> outEdges(N node) {
		return connectionsOf(node).allEdges();
	}

	@Override
	public Set<E> inEdges(N node) {
		return connectionsOf(node).selfLoops();
	}

	@Override
	public boolean allowsSelfLoops2() {
		return allowsSelfLoops;
	}

	/**
	 * nodeU is validated first. When self-loops are disallowed and both arguments are the same
	 * instance, an empty set is returned without checking nodeV. Otherwise nodeV must be in the
	 * graph before U's connections are asked for the edges to it.
	 */
	@Override
	public Set<E> edgesConnecting(N nodeU, N nodeV) {
		NodeConnections<N, E> connection = connectionsOf(nodeU);
		if (!allowsSelfLoops && nodeU == nodeV) {
			return ImmutableSet.of();
		}
		Checks.checkArgument(containsNode(nodeV), "Node %s is not an element of this graph.", nodeV);
		return connection.incidentEdges(nodeV);
	}

	@Override
	public Set<E> incidentEdges(N node) {
		return connectionsOf(node).edges();
	}

	public final boolean containsEdge(E edge) {
		return edgeNodes.containsKey(edge);
	}

	public final boolean containsNode(N node) {
		return nodeConnections.containsKey(node);
	}

}
