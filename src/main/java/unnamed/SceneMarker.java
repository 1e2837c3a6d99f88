/*
 * Marker interface declaring no members beyond those of AdBaseInterface.
 */
package unnamed;

public interface SceneMarker extends AdBaseInterface {
}
