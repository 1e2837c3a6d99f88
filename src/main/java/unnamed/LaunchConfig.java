/*
 * Records the alias-launch state in a static field set by setAliasLaunched.
 */
package unnamed;

/**
 * 启动入口标记
 */
public class LaunchConfig {

    private static boolean aliasLaunched;

    /**
     * 是否经由桌面别名入口（AliasMainActivity）启动
     */
    public static void setAliasLaunched(boolean launched) {
        aliasLaunched = launched;
    }
}
