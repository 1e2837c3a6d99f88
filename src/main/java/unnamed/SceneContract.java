/*
 * A marker interface that adds no members to TypeConstructorMarker.
 */
package unnamed;

public interface SceneContract extends TypeConstructorMarker { }
