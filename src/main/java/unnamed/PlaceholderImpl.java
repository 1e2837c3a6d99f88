/*
 * Subclass of DefaultWrapper that adds nothing, using its behaviour unchanged.
 */
package unnamed;

public class PlaceholderImpl extends DefaultWrapper {
}
