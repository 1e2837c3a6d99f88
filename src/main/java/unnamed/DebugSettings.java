/*
 * Holds a strict-mode flag in a volatile static field, assigned only through setStrictMode.
 */
package unnamed;

/**
 * 调试设置：严格模式标记
 */
public class DebugSettings {

    private static volatile boolean strictMode;

    public static void setStrictMode(boolean enabled) {
        strictMode = enabled;
    }
}
