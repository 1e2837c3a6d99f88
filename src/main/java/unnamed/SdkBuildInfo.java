/*
 * Fixed build constants for a release build with debugging off, plus package name and version.
 */
package unnamed;

/**
 * BuildConfig 文件。
 */
public final class SdkBuildInfo {

    public static final boolean DEBUG = false;
    public static final String PACKAGE_NAME = "com.obraren.tool.utils";
    public static final String BUILD_TYPE = "release";
    public static final int VERSION_CODE = 306;
    public static final String VERSION_NAME = "3.0.6.2";
}
