/*
 * Marker interface declaring no members beyond those of ClassDescriptorOwner.
 */
package unnamed;

public interface ContentMarker extends ClassDescriptorOwner {
}
