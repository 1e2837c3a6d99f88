/*
 * Derives one future's value from another's. A static factory builds a transforming future and
 * registers it as a listener on the input future with the given executor. When run, it reads the
 * finished input and passes cancellation or failure straight through; otherwise it calls the
 * subclass's doTransform and hands the result to setResult. FunctionTransformFuture sets a plain
 * value from a Function2, while AsyncTransformFuture chains to the NotifyingFuture returned by an
 * AsyncTransform. The inputFuture and function fields are nulled once used or when the output
 * completes, so a later run does nothing.
 */
package unnamed;

import com.google.common.annotations.GwtCompatible;
import com.google.errorprone.annotations.ForOverride;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;

@GwtCompatible
public abstract class AbstractTransformFuture<I, O, F, T>
    extends AbstractFuture2.TrustedFuture<O>
    implements Runnable {

  /**
   * 创建一个异步转换后的结果
   */
  public static <I, O> NotifyingFuture<O> createAsync(
      final NotifyingFuture<I> input,
      final AsyncTransform<? super I, ? extends O> function,
      Executor executor) {

    // Only the executor is checked here; a null function or input is rejected by the
    // AbstractTransformFuture constructor before any listener is added.
    Preconditions.checkNotNull(executor);
    AsyncTransformFuture<I, O> output = new AsyncTransformFuture<I, O>(input, function);
    input.addListener(output, ExecutorHelper.rejectionPropagatingExecutor(executor, output));
    return output;
  }

  /**
   * 转换创建一个异步
   */
  public static <I, O> NotifyingFuture<O> create(
      NotifyingFuture<I> input,
      Function2<? super I, ? extends O> function,
      Executor executor) {
    // The function is checked here as well as in the constructor.
    Preconditions.checkNotNull(function);
    FunctionTransformFuture<I, O> output = new FunctionTransformFuture<I, O>(input, function);
    input.addListener(output, ExecutorHelper.rejectionPropagatingExecutor(executor, output));
    return output;
  }

  /**
   * 输入的Future,
   */
  public NotifyingFuture<? extends I> inputFuture;
  /**
   * 转换接口
   */
  public F function;

  /**
   * Both arguments must be non-null; checkNotNull throws during construction, so the factories
   * never register a half-built future.
   */
  public AbstractTransformFuture(NotifyingFuture<? extends I> inputFuture, F function) {
    this.inputFuture = Preconditions.checkNotNull(inputFuture);
    this.function = Preconditions.checkNotNull(function);
  }

  /**
   * 执行转换
   */
  @ForOverride
  public abstract T doTransform(F function, I input) throws Exception;

  /**
   * 设置结果
   */
  @ForOverride
  public abstract void setResult(T result);

  /**
   * 当完成后
   */
  @Override
  public final void afterDone() {
    // This runs before the fields are cleared because it needs the inputFuture reference to pass
    // on a cancellation of this output.
    maybePropagateCancellationTo(inputFuture);

    // Dropping both references frees the input and function once this future is done, and makes
    // any later run exit at its first check.
    this.inputFuture = null;
    this.function = null;
  }

  @Override
  public String pendingToString() {
    // Both fields are copied into locals once, because run and afterDone set them to null.
    NotifyingFuture<? extends I> localInputFuture = inputFuture;
    F localFunction = function;
    String superString = super.pendingToString();

    String resultString = "";
    // With a function present the text is "inputFuture=[...], function=[...]". Without one it is
    // any input part followed by the superclass text. If neither a function nor superclass text
    // exists, the result is null.
    if (localInputFuture != null) {
      resultString += "inputFuture=[" + localInputFuture + "], ";
    }
    if (localFunction != null) {
      return resultString + "function=[" + localFunction + "]";
    } else if (superString != null) {
      return resultString + superString;
    }
    return null;
  }

  @Override
  public final void run() {
    NotifyingFuture<? extends I> localInputFuture = inputFuture;
    F localFunction = function;
    // The non-short-circuit | evaluates all three tests. A cancelled output or a cleared field
    // means this already ran or the output already finished, so nothing is done.
    if ((isCancelled() | localInputFuture == null | localFunction == null)) {
      return;
    }
    // Clearing inputFuture before any work makes a repeated run stop at the check above.
    this.inputFuture = null;
    // A cancelled input is adopted through setFuture, so the output takes on its cancelled state
    // instead of reporting an error.
    if (localInputFuture.isCancelled()) {
      setFuture(localInputFuture);
      return;
    }

    I sourceResult;
    try {
      // getDone reads the finished input. An ExecutionException is unwrapped so the output fails
      // with the original cause. A CancellationException cancels this output with cancel(false),
      // meaning no interrupt.
      sourceResult = FutureHelper.getDone(localInputFuture);
    } catch (CancellationException e) {
      cancel(false);
      return;
    } catch (ExecutionException e) {
      setException(e.getCause());
      return;
    } catch (RuntimeException e) {
      setException(e);
      return;
    } catch (Error e) {
      setException(e);
      return;
    }

    T transformResult;
    try {
      // Any Throwable from doTransform becomes this future's failure, including the null-future
      // check in the async subclass. The finally clears function even if setException throws.
      transformResult = doTransform(localFunction, sourceResult);
    } catch (Throwable t) {
      try {
        setException(t);
      } finally {
        this.function = null;
      }
      return;
    }
    // function is cleared before setResult, so the completed output no longer holds it.
    this.function = null;
    setResult(transformResult);
  }


  /**
   * Transform Future
   */
  public static final class FunctionTransformFuture<I, O>
      extends AbstractTransformFuture<I, O, Function2<? super I, ? extends O>, O> {

    public FunctionTransformFuture(
        NotifyingFuture<? extends I> inputFuture,
        Function2<? super I, ? extends O> function) {
      super(inputFuture, function);
    }

    /**
     * Any exception from apply is caught by run and set as this future's failure.
     */
    @Override
    public O doTransform(Function2<? super I, ? extends O> function, I input) {
      return function.apply(input);
    }

    @Override
    public void setResult(O result) {
      set(result);
    }
  }

  /**
   * Here the transform's result type is itself a future. setResult chains this output to it with
   * setFuture, so this output completes when that future does.
   */
  public static final class AsyncTransformFuture<I, O>
      extends AbstractTransformFuture<I, O, AsyncTransform<? super I, ? extends O>,
      NotifyingFuture<? extends O>> {

    public AsyncTransformFuture(
        NotifyingFuture<? extends I> inputFuture,
        AsyncTransform<? super I, ? extends O> function) {
      super(inputFuture, function);
    }

    @Override
    public NotifyingFuture<? extends O> doTransform(
        AsyncTransform<? super I, ? extends O> function, I input)
        throws Exception {
      NotifyingFuture<? extends O> outputFuture = function.apply(input);
      // A null future would leave nothing to chain to, so it is rejected here with a message
      // naming the function; run turns that exception into this future's failure.
      Preconditions.checkNotNull(outputFuture, "AsyncFunction.apply returned null instead of a Future. "
          + "Did you mean to return immediateFuture(null)? %s", function);
      return outputFuture;
    }

    @Override
    public void setResult(NotifyingFuture<? extends O> result) {
      setFuture(result);
    }
  }

}
