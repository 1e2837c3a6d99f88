/*
 * Marker interface with no members of its own; it only adds the BaseMarker type to its
 * implementers.
 */
package unnamed;

public interface ChargeScreenMarker extends BaseMarker {
}
