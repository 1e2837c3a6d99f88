/*
 * Compile-time constants describing a release build with debug mode switched off.
 */
package unnamed;

public final class AppBuildConfig {

    //是否是 debug 模式
    public static final boolean DEBUG = false;

    public static final String APPLICATION_ID = "com.example.baidu";


    public static final String BUILD_TYPE = "release";

}
