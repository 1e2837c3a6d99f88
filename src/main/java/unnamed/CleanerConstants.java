/*
 * Holds a module name string and an integer code as shared constants.
 */
package unnamed;

public class CleanerConstants {
    public static final String MODULE_NAME = "cleaner-android";
    public static final int CODE = 1008;
}
