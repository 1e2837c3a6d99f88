/*
 * Adds nothing to BaseHandler and inherits all of its behavior unchanged.
 */
package unnamed;

public class PlaceholderHandler extends BaseHandler {

}
