/*
 * Compile-time build constants describing a release build with debugging switched off.
 */
package unnamed;

public final class BuildConfig5 {
    public static final boolean DEBUG = false;
    public static final String IMAGE_PACKAGE = "com.obraren.tool.image";
    public static final String BUILD_TYPE = "release";
}
