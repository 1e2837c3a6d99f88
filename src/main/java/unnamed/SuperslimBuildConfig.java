/*
 * Compile-time constants for a release build: debug off, version code 1 and version name 0.4, plus
 * the application id and build type.
 */
package unnamed;

public final class SuperslimBuildConfig {
	public static final boolean DEBUG = false;
	  public static final String APPLICATION_ID = "com.tonicartos.superslim";
	  public static final String BUILD_TYPE = "release";
	  public static final String FLAVOR = "";
	  public static final int VERSION_CODE = 1;
	  public static final String VERSION_NAME = "0.4";
}
