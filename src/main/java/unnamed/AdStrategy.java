/*
 * An empty final subclass of PlaceholderConfig that adds no members of its own.
 */
package unnamed;

public final class AdStrategy extends PlaceholderConfig {
}
