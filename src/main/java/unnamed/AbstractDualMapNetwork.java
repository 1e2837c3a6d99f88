/*
 * Records a node's incident edges in two maps, each keyed by edge and mapping to a node, together
 * with a count of self-loop edges. addEdge and removeNodeOf change the forward map and the count
 * together. connect, incidentNode and removeEdge work only on the reverse map. allEdges shows both
 * key sets as one live set, and its size subtracts the self-loop count so that an edge found in
 * both maps is counted once.
 */
package unnamed;

import com.google.common.collect.Iterators;
import com.google.common.collect.Sets;
import com.google.common.graph.Graphs;

import java.util.AbstractSet;
import java.util.Collections;
import java.util.Map;
import java.util.Set;

public abstract class AbstractDualMapNetwork<N, E> implements EdgeConnections<N, E> {
    public final Map<E, N> forwardEdgeMap;
    public final Map<E, N> reverseEdgeMap;
    private int selfLoopCount;

    /**
     * Rejects null maps. The count may not exceed the size of either map, because it counts edges
     * that also appear in both.
     */
    public AbstractDualMapNetwork(Map<E, N> forwardEdgeMap, Map<E, N> reverseEdgeMap, int selfLoopCount) {
        this.forwardEdgeMap = Preconditions.checkNotNull(forwardEdgeMap);
        this.reverseEdgeMap = Preconditions.checkNotNull(reverseEdgeMap);
        this.selfLoopCount = Graphs.OooO0O0(selfLoopCount);
        Preconditions.checkState(selfLoopCount <= forwardEdgeMap.size() && selfLoopCount <= reverseEdgeMap.size());
    }

    @Override
    public Set<E> edges() {
        // A read-only live view, so edges added later through addEdge show up in it.
        return Collections.unmodifiableSet(forwardEdgeMap.keySet());
    }

    @Override
    public Set<N> sinkNodes() {
        return Sets.Oooo0oo(sourceNodes(), nodes());
    }

    @Override
    public N removeNodeOf(E edge, boolean selfLoop) {
        if (selfLoop) {
            // Removing a self-loop lowers the count before the map entry goes. An edge missing
            // from the forward map throws at checkNotNull.
            Graphs.OooO0O0(--selfLoopCount);
        }
        return Preconditions.checkNotNull(forwardEdgeMap.remove(edge));
    }

    @Override
    public void addEdge(E edge, N node, boolean selfLoop) {
        if (selfLoop) {
            selfLoopCount++;
            Graphs.OooO0Oo(selfLoopCount);
        }
        // Adding an edge that is already in the forward map fails the state check.
        Preconditions.checkState(forwardEdgeMap.put(edge, node) == null);
    }

    @Override
    public void connect(E edge, N node) {
        // Each edge may be connected only once; a second put for the same edge fails the state
        // check.
        Preconditions.checkState(reverseEdgeMap.put(edge, node) == null);
    }

    @Override
    public Set<E> allEdges() {
        return new AbstractSet<E>() {
            @Override
            public UnmodifiableIterator<E> iterator() {
                // With no self-loops the key sets are treated as disjoint and joined directly.
                // Otherwise Sets.Oooo0oo is applied to the two key sets.
                final Iterable<E> iter =  selfLoopCount==0?
                        Iterators2.union(forwardEdgeMap.keySet(), reverseEdgeMap.keySet())
                        :Sets.Oooo0oo(forwardEdgeMap.keySet(), reverseEdgeMap.keySet());
                return Iterators.OooooOo(iter.iterator());
            }

            @Override
            public boolean contains(Object edge) {
                return forwardEdgeMap.containsKey(edge) || reverseEdgeMap.containsKey(edge);
            }

            @Override
            public int size() {
                // Example: forward keys {a,b}, reverse keys {b,c}, one self-loop b gives 2 + 2 - 1
                // = 3.
                return IntArithmetic.add(forwardEdgeMap.size(), reverseEdgeMap.size() - selfLoopCount);
            }
        };
    }

    @Override
    public N incidentNode(E edge) {
        return Preconditions.checkNotNull(reverseEdgeMap.get(edge));
    }

    @Override
    public N removeEdge(E edge) {
        // Only the reverse map changes here; the self-loop count is left as it is. An absent edge
        // throws.
        return Preconditions.checkNotNull(reverseEdgeMap.remove(edge));
    }

    @Override
    public Set<E> selfLoops() {
        return Collections.unmodifiableSet(reverseEdgeMap.keySet());
    }
}
