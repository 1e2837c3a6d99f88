/*
 * Fluent builder that stores graph settings in fields inherited from GraphBuilderBase and passes
 * itself to MutableGraphImpl in OooO0O0. OooO0Oo and OooO0oo differ only in the true or false flag
 * they pass to the constructor. The setters change this object and return it. OooO0oO also
 * re-types the builder for a narrower node type.
 */
package unnamed;

import com.google.common.annotations.Beta;
import com.google.common.base.Optional;
import com.google.common.graph.ElementOrder;
import com.google.common.graph.Graphs;

@Beta
public final class uk0<N> extends GraphBuilderBase<N> {

  private uk0(boolean directed) {
    super(directed);
  }

  public static uk0<Object> OooO0Oo() {
    return new uk0<>(true);
  }

  /** Creates a builder carrying over the properties of {@code graph}. */
  public static <N> uk0<N> OooO0o(NodeGraph<N> graph) {
    return new uk0<>(graph.allowsSelfLoops())
        .OooO00o(graph.isDirected())
        .OooO0oO(graph.nodeOrder());
  }

  public static uk0<Object> OooO0oo() {
    return new uk0<>(false);
  }

  public uk0<N> OooO00o(boolean allowsSelfLoops) {
    this.allowsSelfLoops = allowsSelfLoops;
    return this;
  }

  /**
   * The new graph is built from the settings this builder holds at the time of the call.
   */
  public <N1 extends N> cl0<N1> OooO0O0() {
    return new MutableGraphImpl<>(this);
  }

  public uk0<N> OooO0o0(int expectedNodeCount) {
    // Stored as a present Optional after the raw count goes through Graphs.OooO0O0.
    this.expectedNodeCount = Optional.of(Graphs.OooO0O0(expectedNodeCount));
    return this;
  }

  public <N1 extends N> uk0<N1> OooO0oO(ElementOrder<N1> nodeOrder) {
    // No new builder is created: the same object comes back under a new type parameter, so callers
    // must keep the returned reference to use the narrowed type.
    uk0<N1> newBuilder = OooO0OO();
    newBuilder.nodeOrder = r60.OooOooo(nodeOrder);
    return newBuilder;
  }

  @SuppressWarnings("unchecked")
  private <N1 extends N> uk0<N1> OooO0OO() {
    // The unchecked cast does no runtime check because generics are erased; only the compile-time
    // node type changes.
    return (uk0<N1>) this;
  }
}
