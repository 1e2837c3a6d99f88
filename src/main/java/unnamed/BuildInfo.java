/*
 * Compile-time build constants; being static final primitives and strings, they are inlined
 * wherever they are read.
 */
package unnamed;

public final class BuildInfo {

  public static final String PACKAGE_NAME = "com.obraren.tool.desktop";
  public static final String BUILD_TYPE = "release";

  public static final int VERSION_CODE = 302;
  public static final String VERSION_NAME = "3.0.2";
  public static final boolean DEBUG = false;
}
