/*
 * Subclass of BaseConfig that adds nothing and inherits all of its behaviour.
 */
package unnamed;

public class PlaceholderConfig extends BaseConfig {

}
