/*
 * A source of T values that accepts subscribers typed for T or any supertype of it.
 */
package unnamed;

public interface Subscribable<T> {
    void subscribe(Subscriber<? super T> s);
}
