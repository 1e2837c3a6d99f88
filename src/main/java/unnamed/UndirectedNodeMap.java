/*
 * Node adjacency backed by a bidirectional map from edge to node, so each edge reaches one node
 * and each node is reached by at most one edge.
 */
package unnamed;

import com.google.common.collect.HashBiMap;
import com.google.common.collect.ImmutableBiMap;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

/**
 * 以边到节点的双向映射保存数据.
 */
public final class UndirectedNodeMap<N, E> extends AbstractNetworkGraph<N, E> {
    public UndirectedNodeMap(Map<E, N> backingMap) {
        super(backingMap);
    }

    /**
     * 返回以{@code adjacency}的不可修改副本为数据的实例.
     */
    public static <N, E> UndirectedNodeMap<N, E> copyOf(Map<E, N> adjacency) {
        // ImmutableBiMap.copyOf throws if two edges map to the same node.
        return new UndirectedNodeMap<N, E>(ImmutableBiMap.copyOf(adjacency));
    }

    /**
     * 创建一个新的空{@code UndirectedNodeMap}.
     */
    public static <N, E> UndirectedNodeMap<N, E> create() {
        // Starts mutable with an expected size of 2.
        return new UndirectedNodeMap<N, E>(HashBiMap.<E, N> create(2));
    }

    @Override
    public Set<N> sinkNodes() {
        return Collections.unmodifiableSet(((BiMap<E, N>) this.edgeNodes).values());
    }

    @Override
    public Set<E> edgesOf(N node) {
        // Looks the node up in the inverse of edgeNodes to find the edge that leads to it.
        return new SingleValueSet<E>(((BiMap<E, N>) this.edgeNodes).inverse(), node);
    }
}
