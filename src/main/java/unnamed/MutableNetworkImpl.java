/*
 * Implements a mutable graph in which each node maps to a NodeConnections object in the inherited
 * nodeConnections map, while edgeNodes records, for each edge, the node it was added from. addEdge
 * creates missing endpoints on demand and registers the edge with both endpoints. removeEdge
 * undoes both sides using the stored node. removeNode removes every incident edge before dropping
 * the node. The builder's directed, parallel-edge and self-loop settings choose the connection
 * type and decide which inserts are rejected.
 */
package unnamed;

import com.google.common.collect.ImmutableList;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

/**
 * Implementation of {@link EditableNetwork} that supports the options supplied by {@link NetworkSettingsBuilder}.
 */
public final class MutableNetworkImpl<N, E>
    extends NodeMapNetwork<N, E> implements EditableNetwork<N, E> {

  /** Constructs a graph with the properties specified in {@code builder}. */
  public MutableNetworkImpl(NetworkSettingsBuilder<? super N, ? super E> builder) {
    super(builder);
  }

  @CanIgnoreReturnValue
  private NodeConnections<N, E> insertNode(N node) {
    NodeConnections<N, E> connections = newNodeConnections();
    Checks.checkState(nodeConnections.put(node, connections) == null);
    return connections;
  }

  private NodeConnections<N, E> newNodeConnections() {
    // Picks one of four connection types from the two flags; for example, a directed graph without
    // parallel edges gets BiMapGraph.createEmpty().
    return isDirected()
        ? allowsParallelEdges()
            ? MultiNodeGraph.create()
            : BiMapGraph.createEmpty()
        : allowsParallelEdges()
            ? MapBackedGraph.create()
            : UndirectedNodeMap.create();
  }

  @CanIgnoreReturnValue
  @Override
  public boolean addNode(N node) {
    Checks.checkNotNull(node, "node");

    if (containsNode(node)) {
      return false;
    }

    insertNode(node);
    return true;
  }

  @CanIgnoreReturnValue
  @Override
  public boolean addEdge(N nodeU, N nodeV, E edge) {
    Checks.checkNotNull(nodeU, "nodeU");
    Checks.checkNotNull(nodeV, "nodeV");
    Checks.checkNotNull(edge, "edge");

    // Re-adding an existing edge returns false only when it joins the same pair built by
    // NodePair.of. A different pair throws.
    if (containsEdge(edge)) {
      NodePair<N> existingIncidentNodes = incidentNodes(edge);
      NodePair<N> newIncidentNodes = NodePair.of(this, nodeU, nodeV);
      Checks.checkArgument(
          existingIncidentNodes.equals(newIncidentNodes),
          "Edge %s already exists between the following nodes: %s, so it cannot be reused to connect the following nodes: %s.",
          edge,
          existingIncidentNodes,
          newIncidentNodes);
      return false;
    }

    NodeConnections<N, E> connectionsU = nodeConnections.get(nodeU);
    // Without parallel edges, a second edge between u and v throws. If u has no connections yet,
    // no such edge can exist, hence the null check.
    if (!allowsParallelEdges()) {
      Checks.checkState(
          !(connectionsU != null && connectionsU.nodes().contains(nodeV)),
          "Nodes %s and %s are already connected by a different edge. To construct a graph that allows parallel edges, call allowsParallelEdges(true) on the Builder.",
          nodeU,
          nodeV);
    }
    boolean isSelfLoop = nodeU.equals(nodeV);
    if (!allowsSelfLoops()) {
      Checks.checkArgument(!isSelfLoop,
          "Cannot add self-loop edge on node %s, as self-loops are not allowed. To construct a graph that allows self-loops, call allowsSelfLoops(true) on the Builder.",
          nodeU);
    }

    // Missing endpoints are added implicitly, u before v. For a self-loop, the lookup for v finds
    // the connections just inserted for u.
    if (connectionsU == null) {
      connectionsU = insertNode(nodeU);
    }
    connectionsU.connect(edge, nodeV);

    NodeConnections<N, E> connectionsV = nodeConnections.get(nodeV);
    if (connectionsV == null) {
      connectionsV = insertNode(nodeV);
    }
    connectionsV.addEdge(edge, nodeU, isSelfLoop);

    // Only nodeU is stored; removeEdge recovers nodeV through connectionsU.incidentNode(edge).
    edgeNodes.put(edge, nodeU);
    return true;
  }

  @CanIgnoreReturnValue
  @Override
  public boolean removeNode(N node) {
    Checks.checkNotNull(node, "node");

    NodeConnections<N, E> connections = nodeConnections.get(node);
    if (connections == null) {
      return false;
    }

    // Since views are returned, we need to copy the edges that will be removed.
    // Thus we avoid modifying the underlying view while iterating over it.
    for (E edge : ImmutableList.copyOf(connections.allEdges())) {
      removeEdge(edge);
    }

    nodeConnections.remove(node);
    return true;
  }

  @CanIgnoreReturnValue
  @Override
  public boolean removeEdge(E edge) {
    Checks.checkNotNull(edge, "edge");

    N nodeU = edgeNodes.get(edge);
    if (nodeU == null) {
      return false;
    }

    NodeConnections<N, E> connectionsU = nodeConnections.get(nodeU);
    N nodeV = connectionsU.incidentNode(edge);
    NodeConnections<N, E> connectionsV = nodeConnections.get(nodeV);

    connectionsU.removeEdge(edge);
    // The flag is true only for a self-loop in a graph that allows self-loops.
    connectionsV.removeNodeOf(
        edge,
        allowsSelfLoops() && nodeU.equals(nodeV)
        );

    edgeNodes.remove(edge);
    return true;
  }
}
