/*
 * Combines Observable of T and Subscribable of R into one interface and adds no members of its
 * own.
 */
package unnamed;

public interface Bindable<T, R> extends Observable<T>, Subscribable<R> {

}
