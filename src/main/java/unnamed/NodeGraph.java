/*
 * Graph interface over nodes of type N that re-declares BaseGraph's queries, including equals and
 * hashCode, so they belong to this type's own contract; it adds no members of its own. Edges come
 * back as sets of EndpointPair and node order as Guava's ElementOrder. predecessorNodes and
 * successorNodes take Object and return a raw Iterable, unlike the typed predecessors and
 * successors sets.
 */
package unnamed;

import com.google.common.annotations.Beta;
import com.google.common.graph.ElementOrder;

import java.util.Set;

@Beta
public interface NodeGraph<N> extends BaseGraph<N> {
    @Override // unnamed.BaseGraph
    int degree(N n);

    @Override // unnamed.BaseGraph
    boolean equals(Object obj);

    @Override // unnamed.BaseGraph
    Set<EndpointPair<N>> edges();

    @Override // unnamed.BaseGraph
    boolean hasEdgeConnecting(N n, N n2);

    @Override // unnamed.BaseGraph
    int hashCode();

    @Override // unnamed.BaseGraph
    Set<EndpointPair<N>> incidentEdges(N n);

    @Override // unnamed.BaseGraph
    int inDegree(N n);

    @Override // unnamed.BaseGraph
    boolean isDirected();

    @Override // unnamed.BaseGraph
    boolean allowsSelfLoops();

    @Override // unnamed.BaseGraph
    ElementOrder<N> nodeOrder();

    @Override // unnamed.BaseGraph
    Set<N> nodes();

    @Override // unnamed.BaseGraph
    Set<N> neighbors(N n);

    @Override // unnamed.BaseGraph
    int outDegree(N n);

    @Override // unnamed.BaseGraph
    Iterable predecessorNodes(Object obj);

    @Override // unnamed.BaseGraph
    Set<N> predecessors(N n);

    @Override // unnamed.BaseGraph
    Iterable successorNodes(Object obj);

    @Override // unnamed.BaseGraph
    Set<N> successors(N n);
}
