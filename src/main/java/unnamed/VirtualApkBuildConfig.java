/*
 * Constants describing a release build of a host library package.
 */
package unnamed;

public final class VirtualApkBuildConfig {

  /**
   * Boolean.parseBoolean(null) returns false, so DEBUG is always false.
   */
  public static final boolean DEBUG = Boolean.parseBoolean(null);
  public static final String APPLICATION_ID = "com.cyz.virtualapk.hostlib";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 202;
  public static final String VERSION_NAME = "2.0.2";
}
