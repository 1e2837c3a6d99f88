/*
 * Graph interface whose edges carry values of type V. It restates the BaseGraph queries and adds
 * asNetwork plus two edge value lookups. Implementations provide every query themselves, including
 * hashCode and equals.
 */
package unnamed;

import com.google.common.annotations.Beta;
import com.google.common.graph.ElementOrder;

import java.util.Optional;
import java.util.Set;

@Beta
public interface ValueGraph<N, V> extends BaseGraph<N> {

    @Override
    Set<N> nodes();

    @Override
    Set<NodeEdge<N>> edges();

    @Override
    boolean isDirected();

    @Override
    boolean allowsSelfLoops();

    @Override
    ElementOrder<N> nodeOrder();

    @Override
    Set<N> adjacentNodes(N node);

    @Override
    Iterable predecessorIterable(Object node);

    @Override
    Set<N> predecessors(N node);

    @Override
    Iterable successorIterable(Object node);

    @Override
    Set<N> successors(N node);

    @Override
    Set<NodeEdge<N>> incidentEdges(N node);

    @Override
    int degree(N node);

    @Override
    int inDegree(N node);

    @Override
    int outDegree(N node);

    @Override
    boolean hasEdgeConnecting(N nodeU, N nodeV);

    @Override
    int hashCode();

    @Override
    boolean equals(Object obj);

    NodeGraph<N> asNetwork();

    /**
     * The two lookups differ in how a missing value is reported: an Optional here, and the
     * caller's default in edgeValueOrDefault.
     */
    Optional<V> edgeValue(N nodeU, N nodeV);

    V edgeValueOrDefault(N nodeU, N nodeV, V defaultValue);
}
