/*
 * Compile-time constants describing a release build of the library, with an empty flavor and
 * debugging turned off.
 */
package unnamed;

/**
 * Build configuration constants of the library.
 */
public final class LibraryConfig {
  public static final String libraryPackage = "net.lucode.hackware.magicindicator";
  public static final String buildType = "release";
  public static final String flavor = "";
  public static final String versionName = "1.0";
  public static final int versionCode = 1;
  public static final boolean debugEnabled = false;
}
