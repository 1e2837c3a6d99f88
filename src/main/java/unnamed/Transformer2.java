/*
 * Function-style mapping from T to R, chainable through compose and andThen.
 */
package unnamed;

public interface Transformer2<T, R> {
    <V> Transformer2<V, R> compose(Transformer2<? super V, ? extends T> transformer2);

    <V> Transformer2<T, V> andThen(Transformer2<? super R, ? extends V> transformer2);

    R apply(T t);
}
