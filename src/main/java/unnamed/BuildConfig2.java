/*
 * Compile-time constants for a release build: debugging is off, and it has an application id, a
 * version code and a version name.
 */
package unnamed;

public final class BuildConfig2 {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.example.tool.hi";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 301;
  public static final String VERSION_NAME = "3.0.1";
}
