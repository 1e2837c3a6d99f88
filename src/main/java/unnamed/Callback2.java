/*
 * Generic one-method callback that maps a value of type P to a result of type R.
 */
package unnamed;

/**
 * 单参数回调
 */
public interface Callback2<P, R> {
    R invoke(P p);
}
