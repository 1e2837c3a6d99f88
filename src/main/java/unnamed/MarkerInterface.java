/*
 * Interface with no members of its own; it only extends ContainerInterface.
 */
package unnamed;

public interface MarkerInterface extends ContainerInterface {
}
