/*
 * Fixed release build flags: debugging off, plus the application id and build type.
 */
package unnamed;

public final class PageBuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.example.page";
  public static final String BUILD_TYPE = "release";
}
