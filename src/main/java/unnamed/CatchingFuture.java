/*
 * Builds a future that copies an input future's result, or replaces a failure of a chosen
 * exception type with a fallback value or fallback future. The static factories create a subclass
 * and register it as a listener on the input, so run() executes on the given executor once the
 * input completes. run() either passes the input's outcome through or calls the doFallback and
 * setResult template methods, which the two nested subclasses implement as a function or an async
 * transform. The three fields are cleared as work proceeds, and done() and pendingToString() see
 * what remains.
 */
package unnamed;

import com.google.common.annotations.GwtCompatible;
import com.google.errorprone.annotations.ForOverride;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;

/**
 * Future that completes with the input's result, or with a fallback result when the
 * input fails with the given exception type.
 */
@GwtCompatible
public abstract class CatchingFuture<V, X extends Throwable, F, T> extends AbstractFuture2.TrustedFuture<V> implements Runnable {
    /**
     * Set to null by run() before it reads the result, and again by done(); a null here makes
     * run() return at once.
     */
    public NotifyingFuture<? extends V> inputFuture;
    public Class<X> exceptionType;
    public F fallback;

    public CatchingFuture(NotifyingFuture<? extends V> inputFuture,
                   Class<X> exceptionType, F fallback) {
        this.inputFuture = Preconditions.checkNotNull(inputFuture);
        this.exceptionType = Preconditions.checkNotNull(exceptionType);
        this.fallback = Preconditions.checkNotNull(fallback);
    }

    /**
     * Falls back to the future returned by an async transform.
     */
    public static <X extends Throwable, V> NotifyingFuture<V> createAsync(NotifyingFuture<? extends V> input, Class<X> exceptionType,
                                                                   AsyncTransform<? super X, ? extends V> fallback,
                                                                   Executor executor) {
        // The returned future is itself the listener: when the input finishes, its run() executes
        // on the executor and either mirrors the input or applies the transform.
        AsyncCatchingFuture<V, X> future = new AsyncCatchingFuture<>(
                input, exceptionType, fallback);
        input.addListener(future, MoreExecutors.rejectionPropagatingExecutor(executor, future));
        return future;
    }

    /**
     * Falls back to the value returned by a function.
     */
    public static <V, X extends Throwable> NotifyingFuture<V> createFunction(NotifyingFuture<? extends V> input, Class<X> exceptionType,
                                                                      Function2<? super X, ? extends V> fallback, Executor executor) {
        FunctionCatchingFuture<V, X> future = new FunctionCatchingFuture<>(input, exceptionType, fallback);
        input.addListener(future, MoreExecutors.rejectionPropagatingExecutor(executor, future));
        return future;
    }

    /**
     * Runs once this future completes, including by cancellation; the input reference is handed on
     * before the three fields are nulled, after which a later run() finds its state missing and
     * returns.
     */
    @Override
    public final void done() {
        maybeCancelFallbackInput(inputFuture);

        // Null out fields once we're done.
        inputFuture = null;
        exceptionType = null;
        fallback = null;
    }

    /**
     * Fields are copied to locals because run() or done() may clear them meanwhile. Example: input
     * still set but fallback cleared gives "inputFuture=[...], " plus the superclass text, or null
     * if that text is null.
     */
    @Override
    public String pendingToString() {
        NotifyingFuture<? extends V> localInputFuture = inputFuture;
        Class<X> localExceptionType = exceptionType;
        F localFallback = fallback;
        String superString = super.pendingToString();

        String resultString = "";
        if (localInputFuture != null) {
            resultString = "inputFuture=[" + localInputFuture + "], ";
        }
        if (localExceptionType != null && localFallback != null) {
            return resultString
                    + "exceptionType=[" + localExceptionType
                    + "], fallback=[" + localFallback
                    + "]";
        } else if (superString != null) {
            return resultString + superString;
        }
        return null;
    }

    @Override
    public final void run() {
        NotifyingFuture<? extends V> localInputFuture = inputFuture;
        Class<X> localExceptionType = exceptionType;
        F localFallback = fallback;
        // Non-short-circuit ORs; any null field means run() already ran or done() cleared the
        // state.
        boolean stateMissing = localFallback == null | (localInputFuture == null | localExceptionType == null);
        if (stateMissing | isCancelled()) {
            return;
        }

        // Clearing the input first means a done() triggered by the completion calls below receives
        // null rather than the finished input.
        inputFuture = null;
        V sourceResult = null;
        Throwable throwable = null;
        try {
            // run() is invoked as the input's listener, so the input has completed by this point.
            sourceResult = Futures.getDone(localInputFuture);
        } catch (ExecutionException e) {
            // The real failure is the cause of the ExecutionException; a missing cause is rejected
            // by checkNotNull.
            throwable = Preconditions.checkNotNull(e.getCause());
        } catch (Throwable t) {
            // It was an ExecutionError, CancellationException, etc.
            throwable = t;
        }

        if (throwable == null) {
            set(sourceResult);
            return;
        }

        // A failure of another type is not handled: this future is bound to the input through
        // setFuture and ends the same way.
        if (!ThrowableTypes.isInstanceOf(throwable, localExceptionType)) {
            setFuture(localInputFuture);
            return;
        }
        @SuppressWarnings("unchecked")
        X exception = (X) throwable;

        T fallbackResult;
        try {
            // Any exception from the fallback, including the null check in the async subclass,
            // becomes this future's exception.
            fallbackResult = doFallback(localFallback, exception);
        } catch (Throwable throwable2) {
            setException(throwable2);
            return;
        } finally {
            // Cleared whether the fallback succeeds or throws, so pendingToString stops listing
            // them.
            this.exceptionType = null;
            this.fallback = null;
        }
        // Reached only after a successful fallback; the subclass decides whether the result is a
        // value or a future to follow.
        setResult(fallbackResult);
    }

    /**
     * Template method for subtypes to actually run the fallback.
     */
    @ForOverride
    public abstract T doFallback(F fallback, X cause) throws Exception;

    /**
     * Template method for subtypes to actually set the result of the computation.
     */
    @ForOverride
    public abstract void setResult(T result);

    /**
     * The fallback is an AsyncTransform returning a replacement future, which this future then
     * follows through setFuture.
     */
    public static final class AsyncCatchingFuture<V, X extends Throwable>
            extends CatchingFuture<V, X, AsyncTransform<? super X, ? extends V>,
            NotifyingFuture<? extends V>> {
        public AsyncCatchingFuture(
                NotifyingFuture<? extends V> input,
                Class<X> exceptionType,
                AsyncTransform<? super X, ? extends V> fallback) {
            super(input, exceptionType, fallback);
        }

        @Override
        public NotifyingFuture<? extends V> doFallback(
                AsyncTransform<? super X, ? extends V> fallback, X cause)
                throws Exception {
            // A null replacement is refused with a message suggesting an immediate future of null
            // instead.
            NotifyingFuture<? extends V> replacement = fallback.apply(cause);
            Preconditions.checkNotNull(
                    replacement,
                    "AsyncFunction.apply returned null instead of a Future. "
                            + "Did you mean to return immediateFuture(null)? %s",
                    fallback);
            return replacement;
        }

        @Override
        public void setResult(NotifyingFuture<? extends V> result) {
            setFuture(result);
        }
    }

    /**
     * The fallback is a function whose return value becomes this future's value directly.
     */
    public static final class FunctionCatchingFuture<V, X extends Throwable>
            extends CatchingFuture<V, X, Function2<? super X, ? extends V>, V> {
        public FunctionCatchingFuture(
                NotifyingFuture<? extends V> input,
                Class<X> exceptionType,
                Function2<? super X, ? extends V> fallback) {
            super(input, exceptionType, fallback);
        }

        @Override
        public V doFallback(Function2<? super X, ? extends V> fallback, X cause)
                throws Exception {
            return fallback.apply(cause);
        }

        @Override
        public void setResult(V result) {
            set(result);
        }
    }
}
