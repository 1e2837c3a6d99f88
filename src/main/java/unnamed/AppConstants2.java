/*
 * Holds fixed build flags: debug off, the application id and a release build type.
 */
package unnamed;

public final class AppConstants2 {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.lorvaria.cleaner.cleanbox";
    public static final String BUILD_TYPE = "release";
}
