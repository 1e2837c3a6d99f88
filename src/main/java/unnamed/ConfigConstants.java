/*
 * Holds one shared String constant, produced by StringDecoder.decode when the class initializes.
 */
package unnamed;

public class ConfigConstants {
    public static final String DEFAULT_KEY = StringDecoder.decode("");
}
