/*
 * Builds one future's result from a collection of input futures. A RunningState puts a listener on
 * each input, counts down as inputs finish and calls complete when the count reaches zero. In
 * all-must-succeed mode, each input is collected by index as it finishes, and the first failure or
 * cancellation ends the aggregate. In the other mode, values are gathered in one pass after every
 * input is done. A failure that arrives after the aggregate is already done is logged only if its
 * cause chain is new, and an Error is always logged. init must be called with a state before any
 * input is watched.
 */
package unnamed;

import com.google.common.annotations.GwtCompatible;
import com.google.common.collect.ImmutableCollection;
import com.google.common.util.concurrent.AbstractFuture;
import com.google.errorprone.annotations.ForOverride;
import com.google.errorprone.annotations.OverridingMethodsMustInvokeSuper;

import java.util.Set;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Aggregate future that collects (stores) results of each future.
 */
@GwtCompatible
public abstract class AggregateFuture<InputT, OutputT> extends AbstractFuture.TrustedFuture<OutputT> {
  private static final Logger LOGGER =
      Logger.getLogger(AggregateFuture.class.getName());

  /**
   * Null before init, and after afterDone or an input cancellation clears it. afterDone and
   * pendingToString copy it into a local before use.
   */
  private AggregateFuture<InputT, OutputT>.RunningState runningState;

  public static Logger getLogger() {
    return LOGGER;
  }

  public static boolean addCausalChain(Set<Throwable> seen, Throwable t) {
    return addUniqueCauses(seen, t);
  }

  public static AggregateFuture.RunningState setRunningState(
      AggregateFuture future,
      AggregateFuture.RunningState state) {
    future.runningState = state;
    return state;
  }

  /** Tracks the input futures while the aggregate future is still running. */
  public abstract class RunningState extends ExceptionSetTracker implements Runnable {
    private ImmutableCollection<? extends NotifyingFuture<? extends InputT>> futures;
    private final boolean allMustSucceed;
    private final boolean collectsValues;

    public RunningState(
        ImmutableCollection<? extends NotifyingFuture<? extends InputT>> futures,
        boolean allMustSucceed,
        boolean collectsValues) {
      // The tracker's counter starts at the number of inputs, and each finished input releases
      // one.
      super(futures.size());
      this.futures = Preconditions.checkNotNull(futures);
      this.allMustSucceed = allMustSucceed;
      this.collectsValues = collectsValues;
    }

    private void decrementAndMaybeComplete() {
      // With 3 inputs the releases return 2, 1 and then 0, and only the third call triggers
      // completion. A negative count would mean an input was counted twice.
      int newRemaining = releaseOne();
      Preconditions.checkState(newRemaining >= 0, "Less than 0 remaining futures");
      if (newRemaining == 0) {
        collectValuesThenComplete();
      }
    }

    private void handleException(Throwable throwable) {
      Preconditions.checkNotNull(throwable);
      boolean completedWithFailure = false;
      boolean firstTimeSeeingThisException = true;
      if (allMustSucceed) {
        // The first failure fails the aggregate future.
        completedWithFailure = AggregateFuture.this.setException(throwable);
        if (!completedWithFailure) {
          firstTimeSeeingThisException =
              addCausalChain(getOrInitSeenExceptions(), throwable);
        } else {
          this.releaseFutures();
        }
      }

      // An Error is logged even when it became the aggregate's own failure.
      boolean shouldBeHandledBySubclass = throwable instanceof Error;
      // The non-short-circuit & and | evaluate every operand. The result is that a failure is
      // logged when it came after the aggregate was done and its chain is new, or whenever it is
      // an Error.
      if ((!completedWithFailure & allMustSucceed & firstTimeSeeingThisException) 
          | shouldBeHandledBySubclass) {
        String message =
            shouldBeHandledBySubclass
                ? "Input Future failed with Error"
                : "Got more than one input Future failure. Logging failures after the first";
        getLogger().log(Level.SEVERE, message, throwable);
      }
    }

    private void addListeners() {
      // With no inputs no listener would ever fire, so complete runs right away.
      if (futures.isEmpty()) {
        complete();
      } else {
        if (allMustSucceed) {
          // Each input gets its own listener so that its index is known.
          int i = 0;
          for (final NotifyingFuture<? extends InputT> future : futures) {
            // Each input keeps a fixed index, so combineOne receives its position in the
            // collection's iteration order.
            final int index = i++;
            future.addListener(
                new Runnable() {
                  @Override
                  public void run() {
                    try {
                      handleOneInputDone(RunningState.this, index, future);
                    } finally {
                      // The decrement sits in finally so the count still reaches zero even if
                      // collecting this input throws.
                      decrementFromListener(RunningState.this);
                    }
                  }
                },
                MoreExecutors.directExecutor());
          }
        } else {
          for (NotifyingFuture<? extends InputT> future : futures) {
            // Here the state itself is the listener. Its run only decrements, and values are
            // gathered later in collectValuesThenComplete.
            future.addListener(this, MoreExecutors.directExecutor());
          }
        }
      }
    }

    public static void initialize(AggregateFuture.RunningState future) {
      future.addListeners();
    }

    public static ImmutableCollection getFutures(AggregateFuture.RunningState future) {
      return future.futures;
    }

    /**
     * Called once no inputs remain. Collects the values if needed and then completes.
     */
    private void collectValuesThenComplete() {
      // In all-must-succeed mode each value was already combined as its input finished. Only the
      // other mode collects here, walking the inputs with indexes 0, 1, 2 and so on.
      if ((collectsValues & !allMustSucceed)) {
        int i = 0;
        for (NotifyingFuture<? extends InputT> futureToCollect : futures) {
          collectValue(i++, futureToCollect);
        }
      }
      complete();
    }

    /**
     * Handles one completed input: passes its value on, or cancels or fails the aggregate future
     * when all inputs must succeed.
     */
    private void collectValue(int index, Future<? extends InputT> futureToCollect) {
      // In the lenient mode the aggregate completes only after every input, so it may already be
      // done here only if it was cancelled.
      Preconditions.checkState(
          allMustSucceed || !AggregateFuture.this.isDone() || AggregateFuture.this.isCancelled(),
          "Future was done before all dependencies completed");

      try {
        Preconditions.checkState(futureToCollect.isDone(), "Tried to set value from future which is not done");
        if (allMustSucceed) {
          if (futureToCollect.isCancelled()) {
            // A cancelled input cancels the aggregate future without interrupting it.
            setRunningState(AggregateFuture.this, null);
            AggregateFuture.this.cancel(false);
          } else {
            InputT result = Futures.getDone(futureToCollect);
            if (collectsValues) {
              combineOne(allMustSucceed, index, result);
            }
          }
        } else if (collectsValues && !futureToCollect.isCancelled()) {
          // Cancelled inputs are skipped in this mode, leaving their index uncombined.
          combineOne(allMustSucceed, index, Futures.getDone(futureToCollect));
        }
      } catch (ExecutionException e) {
        // The input's own failure is unwrapped from the ExecutionException so the underlying cause
        // is set and logged.
        handleException(e.getCause());
      } catch (Throwable t) {
        handleException(t);
      }
    }

    public abstract void combineOne(boolean allMustSucceed, int index, InputT futureResult);

    /** Called once all inputs have been handled. */
    public abstract void complete();

    /** Called when the aggregate future was cancelled with interruption. */
    public void interruptTask() {}

    public static void handleOneInputDone(
            AggregateFuture.RunningState state, int index, Future future) {
      state.collectValue(index, future);
    }

    public static void decrementFromListener(
            AggregateFuture.RunningState state) {
      state.decrementAndMaybeComplete();
    }

    @Override
    public final void initSeenExceptions(Set<Throwable> seenExceptions) {
      // A cancelled aggregate holds no failure to record. Otherwise the aggregate's own failure
      // chain seeds the set, so an input failing with the same throwable is not logged again.
      if (!AggregateFuture.this.isCancelled()) {
        addCausalChain(seenExceptions, AggregateFuture.this.tryInternalFastPathGetFailure());
      }
    }

    @ForOverride
    @OverridingMethodsMustInvokeSuper
    public void releaseFutures() {
      // Dropping the collection frees the inputs. afterDone and pendingToString treat a null
      // collection as nothing to cancel or print.
      this.futures = null;
    }

    @Override
    public final void run() {
      decrementAndMaybeComplete();
    }
  }

  @Override
  public final void afterDone() {
    super.afterDone();

    // Clearing the field means the finished aggregate no longer keeps the inputs or their state
    // reachable.
    AggregateFuture.RunningState localRunningState = runningState;
    if (localRunningState != null) {
      // Let go of the memory held by other futures
      this.runningState = null;

      ImmutableCollection<? extends NotifyingFuture<?>> futures = RunningState.getFutures(localRunningState);
      boolean wasInterrupted = wasInterrupted();
      if (wasInterrupted) {
        localRunningState.interruptTask();
      }

      // Inputs are cancelled only when the aggregate itself was cancelled, and they receive the
      // same interrupt flag. A succeeded or failed aggregate leaves its inputs alone.
      if ((isCancelled() & futures != null)) {
        // Cancel all the component futures.
        for (NotifyingFuture<?> currentFuture : futures) {
          currentFuture.cancel(wasInterrupted);
        }
      }
    }
  }

  @Override
  public String pendingToString() {
    AggregateFuture.RunningState localRunningState = runningState;
    if (localRunningState == null) {
      // Null means there are no pending details to add to the future's string form.
      return null;
    }
    ImmutableCollection futures = RunningState.getFutures(localRunningState);
    if (futures != null) {
      return "futures=[" + futures + "]";
    }
    return null;
  }

  /**
   * Adds each throwable of the causal chain to the set. Returns false as soon as one of them was
   * already in the set.
   */
  private static boolean addUniqueCauses(Set<Throwable> seen, Throwable t) {
    // With a chain A→B→C where B is already in the set, A is added and the loop returns false at
    // B, leaving C untouched.
    for (; t != null; t = t.getCause()) {
      boolean firstTimeSeen = seen.add(t);
      if (!firstTimeSeen) {
        // Its causes were added together with it earlier.
        return false;
      }
    }
    return true;
  }

  public final void init(AggregateFuture<InputT, OutputT>.RunningState newState) {
    // The field is set before listeners are attached, because an input that is already done may
    // fire its listener and complete the aggregate immediately.
    this.runningState = newState;
    RunningState.initialize(newState);
  }
}
