/*
 * Holds graph-builder settings: self loops off, node order from ElementOrder.OooO0Oo() and no
 * expected node count. Directedness is fixed at construction, while the other fields stay public
 * and mutable.
 */
package unnamed;

import com.google.common.base.Optional;
import com.google.common.graph.ElementOrder;

public abstract class GraphBuilderBase<N extends Object> {
    public boolean allowsSelfLoops = false;
    public ElementOrder<N> nodeOrder = ElementOrder.OooO0Oo();
    public Optional<Integer> expectedNodeCount = Optional.absent();
    public final boolean directed;

    public GraphBuilderBase(boolean z) {
        this.directed = z;
    }
}
