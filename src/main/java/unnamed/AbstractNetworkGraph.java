/*
 * Keeps one node per edge in a single map. edges() and selfLoops() both return the live read-only
 * key view, and nodes() and sourceNodes() both defer to sinkNodes().
 */
package unnamed;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

/**
 * {@link Network} 的基本实现。
 */
public abstract class AbstractNetworkGraph<N, E> implements Network<N, E> {
    public final Map<E, N> edgeNodes;

    /**
     * @param edgeNodes 内置的边节点映射
     */
    public AbstractNetworkGraph(Map<E, N> edgeNodes) {
        this.edgeNodes = Preconditions.checkNotNull(edgeNodes);
    }

    @Override
    public Set<E> edges() {
        return allEdges();
    }

    @Override
    public Set<N> nodes() {
        return sinkNodes();
    }

    @Override
    public Set<N> sourceNodes() {
        return sinkNodes();
    }

    @Override
    public N nodeForEdge(E edge, boolean skip) {
        // When skip is true this returns null and leaves the edge in place. Otherwise the edge is
        // removed and its node returned.
        if (!skip) {
            return removeEdge(edge);
        } else return null;
    }

    @Override
    public void addEdge(E edge, N node, boolean skip) {
        if (!skip) {
            putEdge(edge, node);
        }
    }

    /**
     * 添加边节点，边不能已经存在
     */
    @Override
    public void putEdge(E edge, N node) {
        // put runs before the check, so for an existing edge the new node has already replaced the
        // old one when IllegalStateException is thrown.
        Preconditions.checkState(edgeNodes.put(edge, node) == null);
    }

    /**
     * 返回图中所有边的不可修改视图
     *
     * @see #edges()
     */
    @Override
    public Set<E> allEdges() {
        return Collections.unmodifiableSet(edgeNodes.keySet());
    }

    /**
     * 返回边的节点
     */
    @Override
    public N nodeOf(E edge) {
        // Throws NullPointerException when the edge is absent.
        return Preconditions.checkNotNull(edgeNodes.get(edge));
    }

    /**
     * 移除边节点
     */
    @Override
    public N removeEdge(E edge) {
        return Preconditions.checkNotNull(edgeNodes.remove(edge));
    }

    @Override
    public Set<E> selfLoops() {
        return allEdges();
    }
}
