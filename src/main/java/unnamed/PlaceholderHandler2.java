/*
 * Adds nothing to PlaceholderHandler, so it behaves exactly like its parent.
 */
package unnamed;

public class PlaceholderHandler2 extends PlaceholderHandler {
}
