package unnamed;

import com.google.common.annotations.Beta;

/**
 * Gives the nodes that are adjacent to a node.
 */
@Beta
public interface NeighborFunction<N> {

    /**
     * Returns the nodes adjacent to {@code node}.
     */
    Iterable<? extends N> neighbors(N node);
}
