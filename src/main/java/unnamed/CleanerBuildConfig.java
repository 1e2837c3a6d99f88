/*
 * Fixed release build constants: debugging disabled, plus the application id and build type.
 */
package unnamed;

public final class CleanerBuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.example.cleaner";
  public static final String BUILD_TYPE = "release";
}
