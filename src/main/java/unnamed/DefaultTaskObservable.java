/*
 * Adds no members, so it behaves exactly like CharHelper but cannot be subclassed.
 */
package unnamed;

public final class DefaultTaskObservable extends CharHelper {
}
