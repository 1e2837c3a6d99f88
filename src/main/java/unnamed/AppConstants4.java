/*
 * Fixed build flags for a release build with debugging off, plus the application identifier.
 */
package unnamed;

public final class AppConstants4 {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.example.cleaner.cleanupexpert";
  public static final String BUILD_TYPE = "release";
}
