/*
 * Adjacency of a single node: its edges and neighbouring nodes, plus updates to in-edges and
 * out-edges. Only the in-edge operations take the self-loop flag, and both remove methods return a
 * node that callers may ignore.
 */
package unnamed;

import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.util.Set;

public interface Network<N, E> {
    Set<E> incidentEdges();

    Set<N> predecessors();

    Set<N> successors();

    Set<N> adjacentNodes();

    @CanIgnoreReturnValue
    N removeInEdge(E edge, boolean isSelfLoop);

    void addInEdge(E edge, N node, boolean isSelfLoop);

    void addOutEdge(E edge, N node);

    Set<E> inEdges();

    N adjacentNode(E edge);

    @CanIgnoreReturnValue
    N removeOutEdge(E edge);

    Set<E> outEdges();

    Set<E> edgesConnecting(N node);
}
