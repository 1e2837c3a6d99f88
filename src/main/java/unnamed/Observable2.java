/*
 * A single-method callback that produces a value of type R without arguments.
 */
package unnamed;

/**
 * 无参数回调
 */
public interface Observable2<R> {
    R invoke();
}
