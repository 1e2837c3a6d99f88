/*
 * Build-time constants for a release, non-debug build: library package, empty flavor, version code
 * 239 and version name 2.2.5.
 */
package unnamed;

public final class BuildConfig3 {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE = "jp.wasabeef.recyclerview";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 239;
  public static final String VERSION_NAME = "2.2.5";
}
