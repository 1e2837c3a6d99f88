/*
 * A single-method test that says whether a value of type T matches.
 */
package unnamed;

public interface ValuePredicate<T> {
    boolean test(T value);
}
