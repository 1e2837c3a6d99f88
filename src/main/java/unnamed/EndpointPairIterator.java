/*
 * Walks every edge of a BaseGraph as EndpointPair values. It visits nodes in graph.nodes() order
 * and, for each node, the nodes returned by adjacentNodes. advance() moves currentNode to the next
 * node and replaces successors with that node's adjacency iterator; each subclass's computeNext
 * consumes successors and calls advance when they run out. The directed variant yields an ordered
 * pair for every adjacency, and the undirected variant remembers finished nodes so that each edge
 * is yielded once.
 */
package unnamed;

import com.google.common.collect.AbstractIterator;
import com.google.common.collect.ImmutableSet;
import com.google.common.collect.Sets;

import java.util.Iterator;
import java.util.Set;

/**
  * 抽象化从图中的每个节点迭代到其相邻节点的逻辑。
 */
public abstract class EndpointPairIterator<N> extends AbstractIterator<EndpointPair<N>> {
  private final BaseGraph<N> graph;
  private final Iterator<N> nodes;
  public N currentNode = null;
  /**
   * Starts empty, so the first computeNext goes straight to advance to load the first node.
   */
  public Iterator<N> successors = ImmutableSet.<N>of().iterator();

  /**
   * 创建一个新的 EndpointPairIterator。
   * @param graph 图
   */
  public static <N> EndpointPairIterator<N> of(BaseGraph<N> graph) {
    // The factory picks the subclass from isDirected(); the private constructor leaves the two
    // nested classes as the only subclasses.
    return graph.isDirected() ? new DirectedEndpointPairIterator<N>(graph) : new UndirectedEndpointPairIterator<N>(graph);
  }

  /**
   * 创建一个新的 EndpointPairIterator。
   * @param graph 图
   */
  private EndpointPairIterator(BaseGraph<N> graph) {
    this.graph = graph;
    this.nodes = graph.nodes().iterator();
  }

  /**
   * 提前到下一个源节点，并使用相应的迭代器更新 {@code currentNode} 和 {@code successors} 。
   * @return 是否还有下一个源节点
   */
  public final boolean advance() {
    Preconditions.checkState(!successors.hasNext());
    if (nodes.hasNext()) {
      currentNode = nodes.next();
      successors = graph.adjacentNodes(currentNode).iterator();
      return true;
    }
    return false;
  }

  public static final class DirectedEndpointPairIterator<N> extends EndpointPairIterator<N> {

    private DirectedEndpointPairIterator(BaseGraph<N> graph) {
      super(graph);
    }

    @Override
    public EndpointPair<N> computeNext() {
      while (true) {
        if (successors.hasNext()) {
          return EndpointPair.ordered(currentNode, successors.next());
        }
        if (!advance()) {
          return endOfData();
        }
      }
    }
  }

  public static final class UndirectedEndpointPairIterator<N> extends EndpointPairIterator<N> {

    private Set<N> visitedNodes;

    private UndirectedEndpointPairIterator(BaseGraph<N> graph) {
      super(graph);
      this.visitedNodes = Sets.OooOoO0(graph.nodes().size());
    }

    @Override
    public EndpointPair<N> computeNext() {
      while (true) {
        if (successors.hasNext()) {
          N otherEnd = successors.next();
          // The neighbor is already finished, so this edge was already emitted from its side. For
          // edge A–B with A visited first: at A, B is unvisited and (A,B) is returned; at B, A is
          // visited and the edge is skipped. A self-loop is emitted once, because currentNode is
          // marked only after its neighbors are exhausted.
          if (visitedNodes.contains(otherEnd)) {
            continue;
          }
          return EndpointPair.unordered(currentNode, otherEnd);
        }
        visitedNodes.add(currentNode);
        if (!advance()) {
          // Drops the set once iteration has ended.
          visitedNodes = null;
          return endOfData();
        }
      }
    }
  }
}
