/*
 * Adds nothing to PlaceholderHandler2 and inherits all of its behavior unchanged.
 */
package unnamed;

public class DefaultWrapper extends PlaceholderHandler2 {

}
