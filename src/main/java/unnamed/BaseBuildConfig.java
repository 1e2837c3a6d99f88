/*
 * Fixed release-build constants; both debug flags are false, so code guarded by them is skipped.
 */
package unnamed;

public final class BaseBuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.example.base";
  public static final String BUILD_TYPE = "release";
  public static final boolean DEBUG_TOOLS = false;
}
