/*
 * Holds fixed build flags and the app's version code and name as compile-time constants.
 */
package unnamed;

public final class AppConstants {

    public static final boolean DEBUG = false;
    public static final String APP_PACKAGE = "com.example.tool.base";
    public static final String BUILD_TYPE = "release";

    /* 程序版本号 */
    public static final int VERSION_CODE = 304;
    /* 程序版本名 */
    public static final String VERSION_NAME = "3.0.4";
}
