/*
 * Generic callback that takes three arguments and returns a value of type R.
 */
package unnamed;

/**
 * 三参数回调
 */
public interface TriConsumer<A, B, C, R> {
    R invoke(A a, B b, C c);
}
