/*
 * Compile-time build constants for a release build with no flavor, an app id, a version code of -1
 * and an empty version name.
 */
package unnamed;

public final class BuildValues {
    
    public static final boolean DEBUG = false;
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "";
    public static final String APP_ID = "com.jaredrummler.android.processes";
    public static final int VERSION_CODE = -1;
    public static final String VERSION_NAME = "";
    
}
