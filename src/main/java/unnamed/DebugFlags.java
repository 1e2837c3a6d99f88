/*
 * Exposes three read aliases and one setter over the debug flag held by DebugConfig, so every
 * getter returns the same value.
 */
package unnamed;

/**
 * 调试开关，与 DebugConfig 共用同一个状态
 */
public class DebugFlags {

    public static boolean isDebug() {
        return DebugConfig.isDebugEnabled();
    }

    public static boolean isEnabled() {
        return DebugConfig.isDebugEnabled();
    }

    public static boolean isDebugEnabled() {
        return DebugConfig.isDebugEnabled();
    }

    public static void setDebug(boolean debug) {
        DebugConfig.setDebugEnabled(debug);
    }
}
