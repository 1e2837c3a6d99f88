package unnamed;

import com.google.common.annotations.GwtCompatible;

/**
 * A function which maps an input value to a future of the transformed result.
 *
 * @param <I> the type of the input object passed to the transform.
 * @param <O> the type of the output object returned from the transform.
 */
@FunctionalInterface
@GwtCompatible
public interface AsyncTransform<I, O> {
    /** Applies a transformation to {@code input} and returns a NotifyingFuture of the result. */
    NotifyingFuture<O> apply(I input) throws Exception;
}
