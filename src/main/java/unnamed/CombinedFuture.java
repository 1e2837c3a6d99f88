/*
 * Collects the results of a set of input futures into one value, using the running-state callbacks
 * inherited from AggregateFuture. ValueCollector keeps one slot per input and fills each slot as
 * its input completes. On complete it hands the slots to combine and sets this future's value to
 * the result. ListCombiner turns the slots into an unmodifiable list in input order. After
 * releaseFutures drops the slots, a value that arrives later must come with cancellation, or the
 * check fails.
 */
package unnamed;

import com.google.common.annotations.GwtCompatible;
import com.google.common.base.Optional;
import com.google.common.collect.ImmutableCollection;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.Lists;

import java.util.Collections;
import java.util.List;

@GwtCompatible(emulated = true)
public abstract class CombinedFuture<V, C> extends AggregateFuture<V, C> {

  /**
   * The result list mirrors the input order; allMustSucceed is passed to the running state
   * unchanged.
   */
  public static final class ListCombinedFuture<V>
      extends CombinedFuture<V, List<V>> {
    public ListCombinedFuture(
        ImmutableCollection<? extends NotifyingFuture<? extends V>> futures,
        boolean allMustSucceed) {
      init(new ListCombiner(futures, allMustSucceed));
    }

    public final class ListCombiner extends CombinedFuture<V, List<V>>.ValueCollector {
      public ListCombiner(ImmutableCollection<? extends NotifyingFuture<? extends V>> futures,
          boolean allMustSucceed) {
        super(futures, allMustSucceed);
      }

      @Override
      public List<V> combine(List<Optional<V>> values) {
        // A slot never filled and an absent Optional both become null elements, so the list has
        // one entry per input; inputs giving "a", a null value, and nothing yield ["a", null,
        // null].
        List<V> result = Lists.OooOo0(values.size());
        for (Optional<V> element : values) {
          result.add(element != null ? element.orNull() : null);
        }
        return Collections.unmodifiableList(result);
      }
    }
  }

  public abstract class ValueCollector
      extends AggregateFuture<V, C>.RunningState {
    /**
     * One slot per input future, at the same index; null once releaseFutures has run.
     */
    private List<Optional<V>> values;

    public ValueCollector(ImmutableCollection<? extends NotifyingFuture<? extends V>> futures,
        boolean allMustSucceed) {
      super(futures, allMustSucceed, true);
      // An empty input gets an immutable empty list because no slot will ever be set; otherwise
      // the list is pre-filled with nulls so that set(index) works for every index.
      this.values = futures.isEmpty()
          ? ImmutableList.<Optional<V>>of()
          : Lists.<Optional<V>>OooOo0(futures.size());
      for (int i = 0; i < futures.size(); i++) {
        values.add(null);
      }
    }

    @Override
    public final void setOneValue(boolean wasCancelled, int index, V value) {
      List<Optional<V>> localValues = values;
      if (localValues != null) {
        // fromNullable stores a null result as an absent Optional, which keeps it apart from a
        // slot never set, which stays null.
        localValues.set(index, Optional.fromNullable(value));
      } else {
        // Once the slots are released, a value is accepted only if it or this future was
        // cancelled.
        Checks.checkArgument(wasCancelled || CombinedFuture.this.isCancelled(),
            "Future was done before all dependencies completed");
      }
    }

    @Override
    public final void complete() {
      List<Optional<V>> localValues = values;
      if (localValues != null) {
        CombinedFuture.this.set(combine(localValues));
      } else {
        // Without slots, this future must already be done, as after cancellation.
        Checks.checkState(CombinedFuture.this.isDone());
      }
    }

    public abstract C combine(List<Optional<V>> values);

    @Override
    public void releaseFutures() {
      super.releaseFutures();
      // Clearing the slots is how setOneValue and complete detect the release.
      values = null;
    }
  }
}
