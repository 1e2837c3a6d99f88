/*
 * Constants describing a release build of an image loading library package.
 */
package unnamed;

public final class ImageLoaderBuildConfig {

  /**
   * Boolean.parseBoolean(null) returns false, so DEBUG is always false.
   */
  public static final boolean DEBUG = Boolean.parseBoolean(null);
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 40;
  public static final String VERSION_NAME = "1.9.5";
  /**
   * library package name
   */
  public static final String LIBRARY_PACKAGE_NAME = "com.nostra13.universalimageloader";
}
