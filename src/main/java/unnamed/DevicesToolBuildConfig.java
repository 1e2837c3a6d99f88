/*
 * Release build constants; DEBUG is parsed at runtime, so javac does not treat it as a
 * compile-time constant.
 */
package unnamed;

public final class DevicesToolBuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.example.devicestool";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 305;
  public static final String VERSION_NAME = "3.0.5";
}
