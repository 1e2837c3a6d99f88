/*
 * Marker interface that only adds the Annotated2 contract under a new type name.
 */
package unnamed;

public interface BaseAdCallback2 extends Annotated2 {
}
