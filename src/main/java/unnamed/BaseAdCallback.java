/*
 * Marker interface for ad callbacks that adds nothing beyond ContentMarker.
 */
package unnamed;

public interface BaseAdCallback extends ContentMarker {
}
