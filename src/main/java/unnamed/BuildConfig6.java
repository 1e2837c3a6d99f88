/*
 * Build-time constants describing a release, non-debug build: application id, version name and
 * version code.
 */
package unnamed;

public final class BuildConfig6 {
  public static final boolean DEBUG = false;
  public static final String BUILD_TYPE = "release";

  public static final String APPLICATION_ID = "com.obraren.toolmodularui";

  public static final String VERSION_NAME = "3.0.2";
  public static final int VERSION_CODE = 302;

}
