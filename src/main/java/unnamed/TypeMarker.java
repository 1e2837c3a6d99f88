/*
 * Marker interface that adds only a distinct type on top of MessageLiteOrBuilder.
 */
package unnamed;

public interface TypeMarker extends MessageLiteOrBuilder {
}
