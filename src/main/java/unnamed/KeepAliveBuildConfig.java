/*
 * Build constants for a release library build at version 1 with an empty flavor; the deprecated
 * APPLICATION_ID holds the same value as PACKAGE_NAME.
 */
package unnamed;

public final class KeepAliveBuildConfig {
  public static final boolean DEBUG = false;
  public static final String PACKAGE_NAME = "com.fanjun.keeplive";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final String VERSION_NAME = "1.0";
  @Deprecated
  public static final String APPLICATION_ID = "com.fanjun.keeplive";
  public static final int VERSION_CODE = 1;
}
