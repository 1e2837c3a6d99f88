/*
 * Marker subtype of AdListener that adds no methods of its own.
 */
package unnamed;

public interface ExtendedListener extends AdListener {
}
