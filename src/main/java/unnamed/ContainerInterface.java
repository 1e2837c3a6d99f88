/*
 * Marker interface that adds no members to ExtendedListener.
 */
package unnamed;

public interface ContainerInterface extends ExtendedListener {
}
